#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after dependency:build-classpath has
# written the ordered AAR lists target/android/aars-{main,test}.txt.
#  1. unpacks each AAR (classes.jar, libs/*.jar, res/, AndroidManifest.xml, R.txt)
#  2. extracts the classes of all AARs into target/classes, which Maven puts on the compile
#     and the test class path (no system-scoped jar needed)
#  3. links src/main/res + every AAR's res/ with aapt (aapt1) into R.java for the app package
#     and every AAR package (target/generated-sources/r) and a resource APK for Robolectric
#  4. writes com/android/tools/test_config.properties (Robolectric's build-system config)
# usage: android-res.sh BASEDIR BUILDDIR APP_PACKAGE FRAMEWORK_RES(.apk, or a jar with resources.arsc) [OWN_PACKAGES]
#   OWN_PACKAGES: colon-separated further packages of the project that get an R class of their own
set -euo pipefail
base=$1 out=$2 pkg=$3 fw=$4 own=${5:-}
work=$out/android
mkdir -p "$work/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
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

# Make a res folder that was packaged for aapt2 readable by aapt1, in place.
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
    [[ -d $d/res ]] && fix_res "$d/res" "$(basename "$d")"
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

# 3: resources. The app's res first: with several -S, aapt1 takes the leftmost definition.
appres=$base/src/main/res
if [[ -n $(missing_attrs "$appres") ]] || grep -rqE '<id name=' "$appres"; then
  rm -rf "$work/app-res" && cp -r "$appres" "$work/app-res" && fix_res "$work/app-res" "src/main/res"
  appres=$work/app-res
fi
res_args=(-S "$appres")
declare -A seen=([$pkg]=1)
pkgs=()
IFS=: read -ra own_pkgs <<< "$own"
for p in "${own_pkgs[@]}"; do seen[$p]=1; pkgs+=("$p"); done
for a in "${main_aars[@]}" "${test_aars[@]}"; do
  d=$(unpack "$a")
  [[ -d $d/res && -n $(ls -A "$d/res") ]] && res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  # an AAR needs an R class when its R.txt lists symbols
  if [[ -n $p && -s $d/R.txt && -z ${seen[$p]:-} ]]; then seen[$p]=1; pkgs+=("$p"); fi
done
# the app's assets go into the resource APK, where Robolectric reads them
asset_args=(); [[ -d $base/src/main/assets ]] && asset_args=(-A "$base/src/main/assets")
stamp=$work/aapt.stamp
sum=$( (echo "$fw ${res_args[*]} ${pkgs[*]}"; find "$base/src/main/res" "${asset_args[@]:1}" "$base/src/main/AndroidManifest.xml" -type f -printf '%p %T@\n' | sort) | md5sum | cut -d' ' -f1)
if [[ ! -f $stamp || $(cat "$stamp") != "$sum" || ! -f $work/resources.ap_ ]]; then
  rm -rf "$out/generated-sources/r" && mkdir -p "$out/generated-sources/r"
  extra=$(IFS=:; echo "${pkgs[*]}")
  aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" -I "$fw" \
    -J "$out/generated-sources/r" --custom-package "$pkg" ${extra:+--extra-packages "$extra"} \
    --output-text-symbols "$work" -F "$work/resources.ap_"
  # aapt's javadoc is ~80% of each R.java: drop it (javac and kotlinc read every R class)
  find "$out/generated-sources/r" -name R.java -exec perl -0pi -e 's#/[*].*?[*]/##gs; s#\n\s*\n#\n#g' {} +
  echo "$sum" > "$stamp"
fi

# 4: what Gradle's unit-test support would write; Robolectric reads it from the test class path
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$appres
android_merged_assets=$base/src/main/assets
android_resource_apk=$work/resources.ap_
android_custom_package=$pkg
EOF
echo "android-res: ${#main_aars[@]} main AARs, ${#test_aars[@]} test AARs, ${#pkgs[@]} R packages"
