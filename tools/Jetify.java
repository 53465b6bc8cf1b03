// Rewrites an AAR or jar built on the old Android support library to AndroidX with Jetifier's
// processor (the AndroidX migration tool that Gradle runs; its processor is served, its command line
// is not). Run by tools/android-res.sh:
//   java -cp <jetifier-processor and its dependencies> tools/Jetify.java IN OUT
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
