#!/bin/bash
# Explode AARs, put their classes on the class path (target/classes) and compile
# app + AAR resources with aapt v1 (generates R.java for the app and every AAR package).
# Called by exec-maven-plugin in generate-sources: build/aapt.sh <basedir> <build-dir>
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAR_FILES=$OUT/aar-files     # filled by dependency:copy-dependencies (includeTypes=aar)
AARS=$OUT/aars               # exploded AARs, one dir per AAR
GEN=$OUT/generated-sources/aapt
CLASSES=$OUT/classes
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$AARS" "$GEN"
mkdir -p "$AARS" "$GEN" "$CLASSES" "$OUT/aapt"

res_args=(-S "$BASE/src/main/res")
# packages whose R the code imports though no AAR here brings it (same table as com.ralratra.laiyu)
pkgs=(com.bralefen.baseui com.bralefen.album com.bralefen.utils com.tencent.cloud.huiyansdkface androidx.media)
shopt -s nullglob
for aar in "$AAR_FILES"/*.aar; do
  name=$(basename "$aar" .aar)
  d=$AARS/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  # classes (and bundled libs) of the AAR -> target/classes, so javac, kotlinc and surefire see them
  # (keep META-INF/*.kotlin_module: kotlinc needs it to find top-level functions such as lifecycleScope)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$CLASSES"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax that aapt v1 rejects, rewritten to aapt1 equivalents:
    #  <id name="x"/>                         -> <item type="id" name="x"/>
    #  <attr format="..." name="android:x"/>  -> <attr name="android:x"/> (re-declaring a framework attr)
    #  "@id/x" in layouts etc. -> "@+id/x"       (aapt1 rejects forward references to ids; material >= 1.3)
    if [ -z "${AAPT_NO_SANITIZE:-}" ]; then
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

assets_args=()
[ -d "$BASE/src/main/assets" ] && assets_args=(-A "$BASE/src/main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${assets_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  ${extra:+--extra-packages "$extra"} \
  -F "$OUT/aapt/resources.ap_"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R for com.ralratra.laiyu + ${#pkgs[@]} AAR packages -> $OUT/aapt/resources.ap_"
