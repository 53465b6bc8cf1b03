/*
 * Matches EPUB CFI identifiers against one page index by the spine step they begin with. The
 * constructor builds this page's own CFI as its name; accepts turns an identifier's leading /6/N
 * step into a zero-based index and compares it, memoising each parse in a static map shared by all
 * instances.
 */
package jp.welvimex.android.chogazo.core.epub;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.welvimex.android.chogazo.core.TileSource;

public final class EpubCfiPageMatcher implements TileSource {

    /**
     * Captures only the first step after /6/, without a leading zero; anything after it is
     * ignored.
     */
    private static final Pattern pattern = Pattern.compile("^epubcfi\\(/6/([1-9]\\d*)");
    /**
     * Entries are only ever added, including -1 for identifiers that fail to parse, so those are
     * not parsed again either.
     */
    private static final HashMap<String, Integer> cache = new HashMap<>();

    private final int pageIndex;
    private final String cfi;

    public EpubCfiPageMatcher(int pageIndex) {
        this.pageIndex = pageIndex;
        // Spine steps are even numbers: step 2 is the first item.
        this.cfi = "epubcfi(/6/" + (pageIndex + 1) * 2 + ")";
    }

    @Override
    public @NonNull String getName() {
        return cfi;
    }

    @Override
    public boolean accepts(@NonNull String identifier) {
        Integer targetIndex = cache.get(identifier);
        if (targetIndex == null) {
            targetIndex = parsePageIndex(identifier);
            cache.put(identifier, targetIndex);
        }
        return (pageIndex == targetIndex);
    }

    private static int parsePageIndex(@NonNull String identifier) {
        Matcher m = pattern.matcher(identifier);
        if (!m.find()) {
            return -1;
        }
        try {
            int pageNum = Integer.parseInt(m.group(1));
            // Odd steps or steps below 2 give -1; step 8 gives index 3. A digit run too large for
            // an int throws NumberFormatException and also gives -1.
            if (pageNum < 2 || pageNum % 2 == 1) {
                return -1;
            }
            return (pageNum / 2 - 1);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
