#!/usr/bin/env bash
# Build step called by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar onto the class path, and lets Debian's aapt
# make the R classes and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources/r
rm -rf "$GEN" "$T/aar-x"
mkdir -p "$GEN" "$T/aar-x" "$T/classes"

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

# where Robolectric finds the binary resources: one folder a program, put on the tests' class path
# (pom.xml, property variant): the app, and each SDK sample of samples/
top=$(pwd)
config() { # name manifest apk
  mkdir -p "$T/robolectric/$1/com/android/tools"
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$top/$2" "$top/$3" "${4:-com.my.wifi.onekey}" > "$T/robolectric/$1/com/android/tools/test_config.properties"
}
config app src/main/AndroidManifest.xml "$T/app.ap_"

# A sample's activity_main replaces the app's; every other resource keeps the id of the shared R
# (com.talrevo.luck.mergedep.R), pinned through a public.xml made from the app's resource table.
for s in samples/*/; do
  s=$(basename "$s"); pub=$T/samples/$s/values
  mkdir -p "$pub"
  # (drawables that aapt made from another's inline XML, name_N, can't be declared: left out)
  aapt dump resources "$T/app.ap_" | sed -n 's|^ *spec resource \(0x[0-9a-f]*\) [^:]*:\([^/]*\)/\([^:]*\):.*|\2 \3 \1|p' \
    | awk '{ t[NR] = $1; n[NR] = $2; id[NR] = $3; seen[$1 "/" $2] = 1 }
           END { print "<resources>"; for (i = 1; i <= NR; i++) { b = n[i]; sub(/_[0-9]+$/, "", b)
             if (b != n[i] && seen[t[i] "/" b]) continue
             printf "  <public type=\"%s\" name=\"%s\" id=\"%s\" />\n", t[i], n[i], id[i] }
             print "</resources>" }' > "$pub/public.xml"
  # ids that layouts declare with @+id must be defined before public.xml names them
  sed -n 's|.*type="id" name="\([^"]*\)".*|  <item type="id" name="\1" />|p' "$pub/public.xml" \
    | { echo "<resources>"; cat; echo "</resources>"; } > "$pub/ids.xml"
  aapt package -f --auto-add-overlay -M "samples/$s/AndroidManifest.xml" -S "samples/$s/res" -S "$T/samples/$s" \
    -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -F "$T/sample-$s.ap_" "${assets[@]}"
  config "$s" "samples/$s/AndroidManifest.xml" "$T/sample-$s.ap_" com.talrevo.luck.mergedep
done
