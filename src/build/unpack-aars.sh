#!/bin/sh
# Maven puts no AAR on a class path: copy each AAR's classes.jar contents into a class folder.
# usage: unpack-aars.sh <folder of .aar files> <class output folder>
set -e
mkdir -p "$2"
tmp=$(mktemp -d)
for aar in "$1"/*.aar; do
  [ -f "$aar" ] || continue
  unzip -o -q "$aar" classes.jar -d "$tmp"
  unzip -o -q "$tmp/classes.jar" -d "$2" -x 'META-INF/*'
done
rm -rf "$tmp"
