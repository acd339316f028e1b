#!/usr/bin/env bash
# Packs the Android resources with Debian's aapt1 and puts the AARs' classes on the class path.
# Called by Maven (exec-maven-plugin, generate-sources) after dependency:build-classpath has written
# target/aar-compile.txt and target/aar-test.txt. Writes:
#   target/classes, target/test-classes   the AARs' classes.jar and libs/*.jar, unpacked
#   target/generated-sources/r            the app's R and one R per library package
#   target/resources.ap_, target/R.txt    the resource package Robolectric loads, and its symbols
#   target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/assets"

split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
compile_aars=$(split "$T/aar-compile.txt")
test_aars=$(comm -13 <(echo "$compile_aars" | sort) <(split "$T/aar-test.txt" | sort))

unpack_classes() { # aar-dir, destination
  local jar
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

resdirs=()
packages=()
for aar in $compile_aars $test_aars; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt1 reads aapt2-era resources after these rewrites; no resource changes meaning
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e '
        s/<id name=/<item type="id" name=/g;
        s/(<item type="id" name="[^"]*")\s*\/>/$1\/>/g;
        s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
        s/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g;
        s/<dimen name="([^"]*)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
      ' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
  fi
  if echo "$test_aars" | grep -qx "$aar"; then
    unpack_classes "$dir" "$T/test-classes"
  else
    unpack_classes "$dir" "$T/classes"
    [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/assets/"
    if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1):$dir/R.txt")
    fi
  fi
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
extra=()
[ -d stubs/res ] && extra+=(-S stubs/res)

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" -S src/main/res "${extra[@]}" "${resdirs[@]}" -A "$T/assets" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T"

# One R per library package, with the ids aapt gave the app (stubs/r-packages.txt lists the
# stand-in libraries' packages as "package R.txt-line" rows)
rm -f "$T"/stub-*.R.txt
if [ -f stubs/r-packages.txt ]; then
  awk 'NF>1 && $1 !~ /^#/ {p=$1; $1=""; sub(/^ /,""); print > (T "/stub-" p ".R.txt")}' T="$T" stubs/r-packages.txt
  for f in "$T"/stub-*.R.txt; do p=${f#"$T/stub-"}; packages+=("${p%.R.txt}:$f"); done
fi
rm -rf "$T/rtxt"; mkdir -p "$T/rtxt"
for entry in "${packages[@]}"; do
  pkg=${entry%%:*}
  [ "$pkg" = com.belrolor.bluetoothapp ] || cat "${entry#*:}" >> "$T/rtxt/$pkg"
done
for txt in "$T"/rtxt/*; do
  pkg=$(basename "$txt")
  out=$T/generated-sources/r/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  sort -u "$txt" | awk -v pkg="$pkg" '
    FNR==NR { key=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[key]=v; next }
    { key=$2" "$3; if (!(key in val)) next; t=$2; if (!(t in seen)) { seen[t]=1; order[++n]=t }
      body[t]=body[t] "    public static final " $1 " " $3 " = " val[key] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {";
      for (i=1;i<=n;i++) { print "  public static final class " order[i] " {"; printf "%s", body[order[i]]; print "  }" }
      print "}" }' "$T/R.txt" - > "$out"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.belrolor.bluetoothapp
PROPS
