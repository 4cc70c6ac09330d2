#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to $1/aars: their classes.jar and libs/*.jar go onto the class path
# ($1/classes), their res/ go to Debian's aapt with the app's res, which writes R.java for the app and each
# library ($1/generated-sources/r) and the resource apk Robolectric loads ($1/resources.ap_).
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
A=$T/aar
rm -rf "$A" "$T/generated-sources/r"
mkdir -p "$A" "$T/aar-classes" "$T/classes" "$T/generated-sources/r"
res=()
pkgs=()
for f in "$T"/aars/*.aar; do
    n=$(basename "$f" .aar)
    d=$A/$n
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qq -o "$j" -d "$T/aar-classes" -x 'META-INF/*' module-info.class >/dev/null 2>&1 || [ $? -eq 11 ]; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # constraintlayout redeclares framework attrs with a format, which aapt 10 refuses.
        find "$d/res" -name 'values*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        res+=(-S "$d/res")
        p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        # androidx.cardview's R is committed with fixed ids (src/main/java/androidx/cardview/R.java).
        [ "$p" != androidx.cardview ] && pkgs+=("$p")
    fi
done
cp -r "$T/aar-classes/." "$T/classes/"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
app=()
[ -d "$ROOT/src/main/res" ] && app+=(-S "$ROOT/src/main/res")
assets=()
[ -d "$ROOT/src/main/assets" ] && assets+=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -I "$FW" \
    "${app[@]}" "${res[@]}" "${assets[@]}" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
    --extra-packages "$extra"
