#!/usr/bin/env bash
# Build step called by Maven (generate-sources): copies the sources that are in the build,
# unpacks the AARs that Maven copied to target/aar onto the class path, and lets Debian's aapt
# make the R classes and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources/r
rm -rf "$T/src-main" "$GEN" "$T/aar-x"
mkdir -p "$T/src-main" "$GEN" "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools"

# sources: src/main/java less the files on pom.xml's exclusion list (one path a line)
cp -r src/main/java/. "$T/src-main/"
while read -r f; do
  f=$(echo "$f" | xargs); [ -n "$f" ] && rm -rf "$T/src-main/$f"
done <<< "${1:-}"

res=(); pkgs=()
for a in "$T"/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || true
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
# some AAR jars carry entries with no permission bits, which kotlinc then skips
chmod -R u+rw "$T/classes"
# SmartRefreshLayout's kernel is built against the support library: point it at AndroidX
python3 build/jetify.py "$T/classes/com/scwang"
pkgs+=(com.talrevo.luck.mergedep)
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" -F "$T/app.ap_" "${assets[@]}"

# where Robolectric finds the binary resources
top=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$T/app.ap_
android_custom_package=com.my.wifi.onekey
PROPS
