#!/usr/bin/env bash
# Unpacks the classes of every AAR in $1 into the class folder $2 (Maven puts no AAR on a class path).
set -e
mkdir -p "$2"
tmp=$(mktemp -d)
for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    if unzip -p "$aar" classes.jar > "$tmp/classes.jar" 2>/dev/null && [ -s "$tmp/classes.jar" ]; then
        unzip -q -o "$tmp/classes.jar" -d "$2"
    fi
done
rm -rf "$tmp"
