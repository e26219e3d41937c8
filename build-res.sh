#!/usr/bin/env bash
# Run by Maven: unpacks the AARs of target/aars.txt; aapt makes R and Robolectric's res.apk.
set -e
rm -rf target/aar target/r; mkdir -p target/aar target/classes target/r
for aar in $(tr : ' ' < target/aars.txt); do
  d=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] || continue
  # aapt 1 reads no <id name="..."/> in values.
  grep -rlZ '<id name=' "$d/res" | xargs -0r sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g'
  res+=" -S $d/res"
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M src/main/AndroidManifest.xml \
  -S src/main/res $res -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/res.apk
javac -d target/classes $(find target/r -name R.java)
