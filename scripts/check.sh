#!/usr/bin/env bash
# Helpers' compile check (not part of the build): aapt + javac over the whole tree into /tmp/check-<name>.
N=${1:-x}; O=/tmp/check-$N; ROOT=/work/main; T=$ROOT/target
rm -rf "$O"; mkdir -p "$O/classes" "$O/r"
res=(); for d in "$T"/aar/*/res; do [ -n "$(ls -A "$d")" ] && res+=(-S "$d"); done
extra=$(for d in "$T"/aar/*; do [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2; done | grep -v '^androidx.cardview$' | sort -u | paste -sd: -)
assets=(); [ -d $ROOT/src/main/assets ] && assets=(-A $ROOT/src/main/assets)
aapt package -f -m --auto-add-overlay -M $ROOT/src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S $ROOT/src/main/res "${res[@]}" "${assets[@]}" -J "$O/r" -F "$O/res.ap_" --extra-packages "$extra" > "$O/aapt.txt" 2>&1
R=$O/r; [ -f "$O/r/com/welbebex/brazil/R.java" ] || { echo "aapt failed: see $O/aapt.txt (using the last good R)"; R=$T/generated-sources/r; }
find $ROOT/src/main/java $ROOT/stubs "$R" -name '*.java' > "$O/files.txt" 2>/dev/null
javac -proc:none -nowarn -encoding UTF-8 --release 8 -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
  -cp "$(cat $T/classpath.txt):$T/aar-classes" -d "$O/classes" @"$O/files.txt" > "$O/errors.txt" 2>&1
echo "javac exit $?; $(grep -c ': error:' "$O/errors.txt") errors in $O/errors.txt"
