#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes, res for aapt) and links all resources with
# Debian's aapt into R classes and the resource apk Robolectric reads. Run by Maven (generate-sources).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; U=$T/aar-unpacked; R=$T/generated-sources/r
mkdir -p $U $T/classes $R
pkgs=(); resargs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); d=$U/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    if [ -d "$d/res" ]; then   # aapt 1 reads no aapt2-isms
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr [^>]*name="android:[^"]+")[^>]*format="[^"]*"#\1#g; s#(<attr )format="[^"]*"\s*(name="android:)#\1\2#g' {} +
      find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resargs+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $R --extra-packages "$extra" -F $T/msite.ap_
# aapt 1 has no navigation type: the graph lives in res/xml; R.navigation.nav_login points at it
f=$R/top/garlavik/msite/R.java
grep -q 'class navigation' $f || sed -i 's#^public final class R {#public final class R {\n    public static final class navigation { public static final int nav_login = R.xml.nav_login; }#' $f
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=top.garlavik.msite\n' \
  "$PWD/$T/msite.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
