#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for, run by the pom in generate-sources:
#  1. unpacks each library AAR (copied to target/aar by the pom): its classes.jar and libs/*.jar go into
#     target/classes (so on every class path), its res/ goes to aapt;
#  2. links src/main/res with every library's res/ through Debian's aapt against framework-res.apk (API 29): R for
#     the app's packages and for each library package that reads its own R, and the resource APK Robolectric loads
#     (found through com/android/tools/test_config.properties);
#  3. copies src/main/java to target/app-src less the files listed in build/exclude.txt.
set -euo pipefail
target=$1
framework=$2
here=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aar-unpacked
mkdir -p "$unpacked" "$target/classes"

# 1. AARs. Resources newer than API 29 (values-v30+ and the android:lStar attribute) are dropped: aapt can't link them.
packages=()
res_dirs=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$target/classes"; fi
    for jar in "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
    done
    # flexible-adapter is served only as Java 21 class files (version 65) that use nothing past Java 17: they are
    # marked 61 so that Java 17 compiles against them and loads them.
    if [[ $name == eu.davidea.* ]]; then
      unzip -Z1 "$dir/classes.jar" '*.class' | (cd "$target/classes" && xargs python3 -c '
import sys
for p in sys.argv[1:]:
    b = bytearray(open(p, "rb").read())
    if b[7] > 61: b[6:8] = (0, 61); open(p, "wb").write(b)')
    fi
    if [ -d "$dir/res" ]; then
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\([3-9][0-9]\|[1-9][0-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
      # aapt2 syntax that aapt reads otherwise: <id> tags, and a format given on a framework attribute.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e '/android:lStar/d' \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:\([^"]*\)"/<attr name="android:\1"/g' {} +
      # and a forward reference to an id that aapt2 declares implicitly.
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
    touch "$dir/.done"
  fi
  # The old support libraries (needed at run time by swipelayout) duplicate androidx's resources: their res stays out.
  case $name in com.android.support.*|android.arch.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  fi
done

# 2. Resources. The app's res comes first, so its values win over the libraries'.
extra=paystub.com.serveture.paystublibrary
for p in "${packages[@]}"; do extra=$extra:$p; done
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$here/src/main/AndroidManifest.xml" \
  -S "$here/src/main/res" "${res_dirs[@]}" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  --custom-package com.velvotia.serveturelibrary \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar, dropped above with the attribute; the item's own
# lStar attribute stands at its index, so the name is given that index (the code falls back to it anyway).
find "$target/generated-sources/r" -name R.java -exec sed -i -E \
  's/^(\s*public static final int ColorStateListItem)_lStar = ([0-9]+);/&\n\1_android_lStar = \2;/' {} +
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_custom_package=com.velvotia.serveturelibrary
PROPS

# 3. Sources that compile. Classes compiled from an earlier copy go first, so that no left-out file's class remains.
rm -rf "$target/classes/com/velvotia" "$target/classes/paystub" "$target/classes/com/github/torrerix" "$target/classes/unnamed"
rm -rf "$target/app-src"
cp -r "$here/src/main/java" "$target/app-src"
sed -e '/^\s*#/d' -e '/^\s*$/d' "$here/build/exclude.txt" | while read -r path; do
  rm -f "$target/app-src/$path"
done
