#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aar (runtime) and target/aar-test (test only)
# on the class path, and makes R and target/resources.ap_ with Debian's aapt.
# Run by the pom in generate-sources; needs the packages aapt and android-framework-res.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# Maven copies the AARs afresh on every build: empty its folders when done, so no stale version stays.
trap 'rm -rf $T/aar $T/aar-test' EXIT
rm -rf $T/aars

extract() { # zip file, target folder
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$(realpath "$1")"); fi
}

# $1 folder of AARs, $2 where their classes go: each AAR unzipped into target/aars/<scope>/<name>
unpack() {
  local aar dir jar
  for aar in "$T/$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$T/aars/$1/$(basename "$aar" .aar)
    extract "$aar" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then extract "$jar" "$2"; fi
    done
  done
}

mkdir -p $T/classes $T/test-classes $T/generated-sources/r
unpack aar $T/classes
unpack aar-test $T/test-classes

# Make the AARs' resources readable by aapt v1, then one aapt call for R and the resource APK.
res_args=() packages=()
for dir in $T/aars/aar/*; do
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  [ -d "$dir/res" ] || continue
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$dir/res")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I "$FRAMEWORK" --extra-packages "$extra" -F $T/resources.ap_
