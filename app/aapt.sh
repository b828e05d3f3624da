#!/bin/sh
# Makes R.java (package com.mivator.main and the extra packages that the code and the AARs import)
# and the resource package that Robolectric loads, with Debian's aapt.
# $1 = checkout, $2 = unpacked AARs, $3 = build folder
set -e
top=$1; aars=$2; out=$3
gen=$out/generated-sources/r
mkdir -p "$gen"
res=""; pkgs="com.mivator.service:com.res.ui"
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
assets=""; [ -d "$top/src/main/assets" ] && assets="-A $top/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" $res $assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -F "$out/resources.ap_"
