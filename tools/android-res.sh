#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after dependency:build-classpath has
# written the ordered AAR lists target/android/aars-{main,test}.txt.
#  1. unpacks each AAR (classes.jar, libs/*.jar, res/, AndroidManifest.xml, R.txt); one built on the
#     old support library is first rewritten to AndroidX by Jetifier (tools/Jetify.java)
#  2. extracts the classes of all AARs into target/classes, which Maven puts on the compile
#     and the test class path (no system-scoped jar needed)
#  3. for each app (each has its own resource table): links its res + every AAR's res/ with Debian's
#     aapt2 into R.java and a resource APK for Robolectric. The app's own R classes (final ids) go
#     to target/generated-sources/r; the AAR packages' R classes get non-final ids (library code
#     reads them at run time): the first app's are compiled with the code, and each app's are
#     compiled into target/android/<app>/r-classes
#  4. writes each app's com/android/tools/test_config.properties (Robolectric's build-system config)
#     into target/android/<app>/config
# Surefire runs each app's tests with that app's r-classes and config on the class path; the
# library R classes compiled with the code are taken out of target/classes before the tests run:
#   android-res.sh --strip BUILDDIR
# usage: android-res.sh BASEDIR BUILDDIR FRAMEWORK_RES(.apk, or a jar with resources.arsc) APP...
#   APP = name:dir:package[:own,...]   dir (relative to BASEDIR) holds AndroidManifest.xml, res/ and
#   assets/; own: further packages of the project that get an R class of that app's table
set -euo pipefail
if [[ $1 == --strip ]]; then
  out=$2
  while read -r p; do
    rm -f "$out/classes/${p//.//}/R.class" "$out/classes/${p//.//}"/R\$*.class
  done < "$out/android/library-r-packages.txt"
  exit 0
fi
base=$1 out=$2 fw=$3
shift 3
apps=("$@")
work=$out/android
mkdir -p "$work/aar" "$out/classes" "$out/generated-sources/r"
command -v aapt2 >/dev/null || { echo "aapt2 missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[[ -f $fw ]] || { echo "no framework resources at $fw (apt-get install -y android-framework-res)" >&2; exit 1; }

read_list() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t main_aars < <(read_list "$work/aars-main.txt")
mapfile -t all_aars < <(read_list "$work/aars-test.txt")
declare -A is_main=()
for a in "${main_aars[@]}"; do is_main[$a]=1; done
test_aars=()
for a in "${all_aars[@]}"; do [[ -n ${is_main[$a]:-} ]] || test_aars+=("$a"); done

# attributes of the framework that aapt links against
fwkey=$(echo "$fw" | md5sum | cut -c1-8)
fwattrs=$work/fw-attrs-$fwkey.txt
if [[ ! -s $fwattrs ]]; then
  aapt dump resources "$fw" 2>/dev/null | grep -oE 'spec resource 0x[0-9a-f]+ android:attr/[A-Za-z0-9_]+' \
    | sed 's#.*/##' | sort -u > "$fwattrs"
  [[ -s $fwattrs ]] || { echo "aapt cannot read the resource table of $fw" >&2; exit 1; }
fi
fwcolors=$work/fw-colors-$fwkey.txt
[[ -s $fwcolors ]] || aapt dump resources "$fw" 2>/dev/null | grep -oE 'android:color/[a-z0-9_]+' | sed 's#.*/##' | sort -u > "$fwcolors"

# Make a res folder that was packaged by a newer aapt2 readable by Debian's (older) aapt2 and linkable against $fw, in place.
fix_res() { # $1 = res dir, $2 = name for messages
  find "$1" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[^<]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  # aapt2's <macro name="m">value</macro> (material 1.6+): each @macro/m is replaced by its value
  # and the macro is dropped
  if grep -rqs '<macro ' "$1"; then
    find "$1" -name '*.xml' -print0 | perl -0 -e '
      my @f = map { chomp; $_ } <STDIN>; my (%m, %t); local $/;
      for my $f (@f) { open my $i, "<", $f or die; $t{$f} = <$i>; close $i;
        $m{$1} = $2 while $t{$f} =~ m#<macro name="([^"]+)">([^<]*)</macro>#g }
      for my $f (@f) { my $s = $t{$f}; $s =~ s#[ \t]*<macro name="[^"]+">[^<]*</macro>\n?##g;
        $s =~ s#\@macro/([A-Za-z0-9_.]+)#exists $m{$1} ? $m{$1} : "\@macro/$1"#ge;
        if ($s ne $t{$f}) { open my $o, ">", $f or die; print $o $s; close $o } }'
  fi
  # aapt2 takes forward references to ids that a layout declares further down; aapt1 needs @+id
  find "$1" -path '*/layout*/*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
  # a library whose API 31+ resources name the framework's dynamic colours, which an older $fw
  # lacks: its API 31+ folders are dropped, and its base folders' resources stand
  if ! grep -qx 'system_accent1_0' "$fwcolors" && grep -rqsE '@android:color/system_' "$1"; then
    find "$1" -maxdepth 1 -type d -regex '.*-v3[1-9]' -exec rm -rf {} +
  fi
  # framework attributes newer than $fw (android:lStar is API 31, Debian's framework-res.apk is
  # API 29): a styleable entry becomes a local attr android_X (same R.styleable field name),
  # a style item or an XML attribute using it is dropped
  local x
  for x in $(missing_attrs "$1"); do
    echo "android-res: $2: android:$x is not in $(basename "$fw"): rewritten" >&2
    find "$1" -name '*.xml' -exec sed -i -E \
      -e "s#<attr name=\"android:$x\"[^>]*/>#<attr name=\"android_$x\" format=\"reference|color|dimension|float|integer|boolean|string|fraction\"/>#g" \
      -e "/<item name=\"android:$x\"/d" \
      -e "s#[[:space:]]android:$x=\"[^\"]*\"##g" {} +
  done
}
missing_attrs() {
  { grep -rhoE '<attr name="android:[A-Za-z0-9_]+"|<item name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+=' "$1" || true; } \
    | sed -E 's/.*android:([A-Za-z0-9_]+).*/\1/' | sort -u | comm -13 "$fwattrs" -
}

unpack() { # $1 = .aar; prints the folder it was unpacked to
  local rel=${1#*/repository/}; rel=${rel%/*}          # group/path/artifact/version
  local d=$work/aar/${rel//\//_}
  if [[ ! -f $d/.done-$fwkey || $1 -nt $d/.done-$fwkey ]]; then
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o "$1" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 2>/dev/null \
      || [[ -f $d/AndroidManifest.xml ]] || { echo "cannot unpack $1" >&2; exit 1; }
    # built on the old support library: unpacked again from Jetifier's AndroidX rewrite (AndroidX's
    # own AARs keep a few android.support names on purpose)
    if [[ $(basename "$d") != androidx_* && -f $d/classes.jar ]] && unzip -p "$d/classes.jar" '*.class' 2>/dev/null | grep -ac 'android/support/' >/dev/null; then
      echo "android-res: $(basename "$d"): support library rewritten to AndroidX by Jetifier" >&2
      java -cp "$(ls "$work"/jetifier/*.jar | paste -sd:)" "$base/tools/Jetify.java" "$1" "$d.jetified.aar" >&2
      rm -rf "$d" && mkdir -p "$d"
      unzip -q -o "$d.jetified.aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 2>/dev/null \
        || [[ -f $d/AndroidManifest.xml ]] || { echo "cannot unpack $d.jetified.aar" >&2; exit 1; }
    fi
    [[ -d $d/res ]] && fix_res "$d/res" "$(basename "$d")"
    if [[ -d $d/res && -n $(ls -A "$d/res") ]]; then aapt2 compile --dir "$d/res" -o "$d/res.flata"; fi
    touch "$d/.done-$fwkey"
  fi
  echo "$d"
}

# 1+2: classes; a stamp keeps a cached build from extracting again
extract_classes() { # $1 = dest dir, rest = aars
  local dest=$1; shift
  local stamp=$dest/.aar-classes.stamp
  local sum; sum=$( (printf '%s\n' "$@"; for a in "$@"; do stat -c %Y "$a"; done) | md5sum | cut -d' ' -f1)
  [[ -f $stamp && $(cat "$stamp") == "$sum" ]] && return 0
  for a in "$@"; do
    local d; d=$(unpack "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [[ -f $j ]] || continue
      # -o: the compile steps run later and write the app's own classes on top
      unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.kotlin_module' 'META-INF/versions/*' || [[ $? == 11 ]]
      # kotlin_module files (Kotlin's index of top-level functions) may share a name: keep each
      { unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null || true; } | while read -r m; do
        mkdir -p "$dest/META-INF"
        unzip -p "$j" "$m" > "$dest/META-INF/$(basename "$d")-$(basename "$m")"
      done
    done
  done
  echo "$sum" > "$stamp"
}
# test-only AARs (androidx.test, espresso, compose ui-test) go to target/classes too:
# in target/test-classes surefire would take some of their classes for tests
extract_classes "$out/classes" "${main_aars[@]}" "${test_aars[@]}"

# 3: resources, a table for each app
lib_res=() lib_pkgs=()
declare -A seen=()
for app in "${apps[@]}"; do
  IFS=: read -r _ _ apkg aown <<< "$app"
  seen[$apkg]=1
  IFS=, read -ra o <<< "${aown:-}"
  for p in "${o[@]}"; do seen[$p]=1; done
done
for a in "${main_aars[@]}" "${test_aars[@]}"; do
  d=$(unpack "$a")
  # aapt2 overlays: the last one wins, so the first AAR (and the app, added last) take precedence
  [[ -f $d/res.flata ]] && lib_res=(-R "$d/res.flata" "${lib_res[@]}")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  # an AAR needs an R class when its R.txt lists symbols
  if [[ -n $p && -s $d/R.txt && -z ${seen[$p]:-} ]]; then seen[$p]=1; lib_pkgs+=("$p"); fi
done
stamp=$work/aapt.stamp
sum=$( (echo "$fw ${lib_res[*]} ${lib_pkgs[*]} ${apps[*]}"
        # what aapt reads of each app: its manifest, res/ and assets/ (not the sources beside them)
        for app in "${apps[@]}"; do
          IFS=: read -r _ adir _ <<< "$app"
          find "$base/$adir" -type f \( -path "$base/$adir/AndroidManifest.xml" -o -path "$base/$adir/res/*" -o -path "$base/$adir/assets/*" \) -printf '%p %T@\n'
        done | sort
        cat "$0") | md5sum | cut -d' ' -f1)
if [[ ! -f $stamp || $(cat "$stamp") != "$sum" ]]; then
  rm -rf "$out/generated-sources/r" && mkdir -p "$out/generated-sources/r"
  printf '%s\n' "${lib_pkgs[@]}" > "$work/library-r-packages.txt"
  first=1
  for app in "${apps[@]}"; do
    IFS=: read -r name adir apkg aown <<< "$app"
    IFS=, read -ra own_pkgs <<< "${aown:-}"
    aw=$work/$name
    rm -rf "$aw" && mkdir -p "$aw/r-src" "$aw/r-classes" "$aw/config/com/android/tools"
    appres=$base/$adir/res
    if [[ -n $(missing_attrs "$appres") ]] || grep -rqE '<id name=' "$appres"; then
      cp -r "$appres" "$aw/app-res" && fix_res "$aw/app-res" "$adir/res"
      appres=$aw/app-res
    fi
    # the app's assets go into the resource APK, where Robolectric reads them
    asset_args=(); [[ -d $base/$adir/assets ]] && asset_args=(-A "$base/$adir/assets")
    extra=$(IFS=:; echo "${own_pkgs[*]}${own_pkgs[*]:+:}${lib_pkgs[*]}")
    aapt2 compile --dir "$appres" -o "$aw/app.flata"
    aapt2 link --auto-add-overlay --no-version-vectors --manifest "$base/$adir/AndroidManifest.xml" \
      "${lib_res[@]}" -R "$aw/app.flata" "${asset_args[@]}" -I "$fw" \
      --java "$aw/r-src" --custom-package "$apkg" --extra-packages "$extra" \
      --output-text-symbols "$aw/R.txt" -o "$aw/resources.ap_" 2> >(grep -v ": warn: " >&2)
    # aapt's javadoc is ~80% of each R.java: drop it (javac and kotlinc read every R class)
    find "$aw/r-src" -name R.java -exec perl -0pi -e 's#/[*].*?[*]/##gs; s#\n\s*\n#\n#g' {} +
    for p in "$apkg" "${own_pkgs[@]}"; do
      mkdir -p "$out/generated-sources/r/${p//.//}" && cp "$aw/r-src/${p//.//}/R.java" "$out/generated-sources/r/${p//.//}/"
    done
    lib_src=()
    for p in "${lib_pkgs[@]}"; do
      f=$aw/r-src/${p//.//}/R.java
      sed -i 's/public static final int /public static int /' "$f"
      lib_src+=("$f")
      if [[ -n $first ]]; then
        mkdir -p "$out/generated-sources/r/${p//.//}" && cp "$f" "$out/generated-sources/r/${p//.//}/"
      fi
    done
    javac -nowarn -d "$aw/r-classes" "${lib_src[@]}"
    # 4: what Gradle's unit-test support would write; Robolectric reads it from the test class path
    cat > "$aw/config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/$adir/AndroidManifest.xml
android_merged_resources=$appres
android_merged_assets=$base/$adir/assets
android_resource_apk=$aw/resources.ap_
android_custom_package=$apkg
EOF
    first=
  done
  echo "$sum" > "$stamp"
fi
echo "android-res: ${#main_aars[@]} main AARs, ${#test_aars[@]} test AARs, ${#apps[@]} apps, ${#lib_pkgs[@]} library R packages"
