#!/usr/bin/env bash
# Maven-only Android helper (called from pom.xml through exec-maven-plugin).
#
#   aar.sh unpack <dir-with-.aar-files> <exploded-dir> <classes-dest>
#       unzips every AAR into <exploded-dir>/<name>/ and its classes.jar + libs/*.jar
#       into <classes-dest> (target/classes or target/test-classes).
#   aar.sh aapt <AndroidManifest.xml> <app-res-dir> <exploded-dir> <R-java-out-dir> <resources-apk-out> [assets-dir] [res-dir=package ...]
#       runs Debian's aapt: app res first, then each res-dir (stand-ins with resources), then every AAR res/
#       as overlay; R.java for the app package, each given package and every library package that has an R.txt.
set -euo pipefail

die() { echo "aar.sh: $*" >&2; exit 1; }

cmd=${1:-}; shift || true
case "$cmd" in
unpack)
  src=$1 exploded=$2 dest=$3
  command -v unzip >/dev/null || die "unzip not found (apt-get install unzip)"
  mkdir -p "$exploded" "$dest"
  shopt -s nullglob
  for aar in "$src"/*.aar; do
    name=$(basename "$aar" .aar)
    out="$exploded/$name"
    # re-explode only when the .aar is newer than the exploded copy
    if [ ! -f "$out/.stamp" ] || [ "$aar" -nt "$out/.stamp" ]; then
      rm -rf "$out"; mkdir -p "$out"
      unzip -q -o "$aar" -d "$out"
      for j in "$out/classes.jar" "$out"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
      done
      touch "$out/.stamp"
    fi
  done
  ;;
aapt)
  manifest=$1 appres=$2 exploded=$3 gen=$4 apk=$5 assets=${6:-}
  shift 6 || shift $#
  command -v aapt >/dev/null || die "aapt not found (apt-get install aapt android-framework-res)"
  framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
  [ -f "$framework" ] || die "$framework missing (apt-get install android-framework-res)"

  res_args=(-S "$appres")
  pkgs=()
  for extra_res in "$@"; do
    res_args+=(-S "${extra_res%%=*}"); pkgs+=("${extra_res#*=}")
  done
  shopt -s nullglob
  for d in "$exploded"/*/; do
    d=${d%/}
    [ -f "$d/AndroidManifest.xml" ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    # a library has an R class exactly when its R.txt is non-empty
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && pkgs+=("$pkg")
    fi
  done
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

  rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
  asset_args=()
  [ -n "$assets" ] && [ -d "$assets" ] && asset_args=(-A "$assets")

  aapt package -f -m --auto-add-overlay \
    -M "$manifest" \
    "${res_args[@]}" "${asset_args[@]}" \
    -I "$framework" \
    --extra-packages "$extra" \
    -J "$gen" \
    -F "$apk"
  ;;
*)
  die "usage: aar.sh unpack|aapt ..." ;;
esac
