#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res for aapt) and runs Debian's aapt
# once to make R (app and libraries) and the resources apk that Robolectric loads.
set -euo pipefail
target=$1; gen=$2
base=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$gen"
res=(); pkgs=()
unpack() { # $1 aar, $2 class dir
  local dir="$target/aar/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")-$(basename "$1" .aar)"
  if [ ! -d "$dir" ]; then
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$2"
    done
  fi
  echo "$dir"
}
IFS=: read -ra main < <(cat "$target/aars.txt"; echo)
for aar in "${main[@]}"; do
  [ -n "$aar" ] || continue
  dir=$(unpack "$aar" "$target/classes")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
IFS=: read -ra all < <(cat "$target/test-aars.txt"; echo)
for aar in "${all[@]}"; do
  [ -n "$aar" ] && [[ ":$(cat "$target/aars.txt"):" != *":$aar:"* ]] && unpack "$aar" "$target/test-classes" > /dev/null
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
