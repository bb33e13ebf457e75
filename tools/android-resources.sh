#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin
# copied every AAR dependency to target/aar/main (compile+runtime scope) and target/aar/test (all scopes),
#  0. unzips each .aar
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test)
#  2. copies each AAR's res/ and patches what aapt v1 rejects
#  3. runs aapt (v1, Debian package `aapt`) -> target/generated-sources/r/**/R.java + target/android/resources.ap_
#  4. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASEDIR=$1
TARGET=$2
APP_PACKAGE=$3

AAR_MAIN=$TARGET/aar/main
AAR_TEST=$TARGET/aar/test
OUT=$TARGET/android
GEN=$TARGET/generated-sources/r
mkdir -p "$OUT" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt" >&2; exit 1; }

# 0. unzip each copied .aar (maven-dependency-plugin cannot unpack the aar type) into <dir>/x/<name>/
unpack_aars() { # $1 = dir of .aar files
  [ -d "$1" ] || return 0
  mkdir -p "$1/x"
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d="$1/x/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
    fi
  done
}
unpack_aars "$AAR_MAIN"
unpack_aars "$AAR_TEST"

# 1. AAR classes onto the class path (target/classes is on javac's, kotlinc's and surefire's class path)
extract_classes() { # $1 = unpacked AARs dir, $2 = destination
  [ -d "$1" ] || return 0
  for aar in "$1"/*/; do
    for j in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$j" ] || continue
      (cd "$2" && jar xf "$j")
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
stamp=$OUT/classes.stamp
# (an AAR newly added keeps its old file time, but its unpacked folder is new, so x/ changes)
if [ ! -f "$stamp" ] || [ -n "$(find "$AAR_MAIN" "$AAR_TEST" -maxdepth 1 \( -name '*.aar' -o -name x \) -newer "$stamp" 2>/dev/null | head -1)" ]; then
  extract_classes "$AAR_MAIN/x" "$TARGET/classes"
  # test scope: maven-dependency-plugin's excludeScope does not drop compile/runtime AARs here, so skip those by name
  mkdir -p "$AAR_TEST/only"
  for d in "$AAR_TEST"/x/*/; do
    n=$(basename "$d"); [ -d "$AAR_MAIN/x/$n" ] || { rm -rf "$AAR_TEST/only/$n"; cp -r "$d" "$AAR_TEST/only/$n"; }
  done
  extract_classes "$AAR_TEST/only" "$TARGET/test-classes"
  touch "$stamp"
fi

# 2. AAR resources, patched for aapt v1
RES_ARGS=()
PKGS=()
rm -rf "$OUT/aar-res"
mkdir -p "$OUT/aar-res"
for aar in "$AAR_MAIN"/x/*/; do
  name=$(basename "$aar")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && PKGS+=("$pkg")
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  # an AAR whose only resources are shrinker keep files (firebase-common: res/raw/*_keep.xml) gives nothing at run
  # time, but a new resource type would move the app's numeric resource ids: leave its res/ out
  [ -n "$(cd "$aar/res" && find . -type f ! -path './raw/*_keep.xml' | head -1)" ] || continue
  cp -r "$aar/res" "$OUT/aar-res/$name"
  RES_ARGS+=(-S "$OUT/aar-res/$name")
done
# aapt v1 refuses <attr name="android:x" format="..."/> inside declare-styleable ("already defined"):
# aapt2 ignores the format there, so drop it.
find "$OUT/aar-res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
  -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
  -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
  -e 's/<dimen name="([^"]*)">([-0-9.]+%)<\/dimen>/<item name="\1" type="dimen" format="fraction">\2<\/item>/g'

# aapt v1 rejects forward references (@id/x used before @+id/x in the same file); aapt2 accepts them
find "$OUT/aar-res" -path '*/values*' -prune -o -name '*.xml' -print0 | xargs -0 -r sed -i -e 's/"@id\//"@+id\//g'

# framework resources for -I: Debian's framework-res.apk (API 29, package android-framework-res). It lacks
# android:lStar (API 31), which androidx.core's colour state lists name, and the API 30+ resources that the
# -v30..-v39 folders name: drop both for aapt (the base folders serve those API levels).
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }
find "$OUT/aar-res" -mindepth 2 -maxdepth 2 -type d -regex '.*-v3[0-9]' -exec rm -rf {} +
find "$OUT/aar-res" -name '*.xml' -print0 | xargs -0 -r sed -i -E -e '/<attr name="android:lStar"/d' -e 's/ android:lStar="[^"]*"//g'

# 3. aapt
APP_RES=()
[ -d "$BASEDIR/src/main/res" ] && APP_RES=(-S "$BASEDIR/src/main/res")
ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" \
  -J "$GEN" \
  --custom-package "$APP_PACKAGE" --extra-packages com.main.coreai \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# library R classes (androidx.appcompat.R, com.google.android.material.R, ...): each library's own
# symbols, with the app's final ids (aapt --extra-packages would write every symbol into every package)
rm -rf "$OUT/rtxt"; mkdir -p "$OUT/rtxt"
for aar in "$AAR_MAIN"/x/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [ -s "$aar/R.txt" ] || continue
  cat "$aar/R.txt" >> "$OUT/rtxt/$pkg"     # AARs sharing a package get one R with the union
done
for f in "$OUT"/rtxt/*; do
  [ -f "$f" ] || continue
  pkg=$(basename "$f"); dir="$GEN/${pkg//.//}"; mkdir -p "$dir"
  awk -v pkg="$pkg" -f "$BASEDIR/tools/rtxt2java.awk" "$f" "$OUT/R.txt" > "$dir/R.java"
done

# 4. Robolectric's build-system config (read from the test class path)
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-resources: $(printf '%s\n' "${PKGS[@]}" | sort -u | wc -l) library packages, R in $GEN, apk $OUT/resources.ap_"
