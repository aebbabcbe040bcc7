#!/usr/bin/env bash
# Links the app's res/ with every library's res/ (exploded AARs, rewritten by aar-res-fix.py) into
# resources.ap_, and writes R.java for the app's package and for every library package that has resources.
# usage: tools/aapt-link.sh MERGED_MANIFEST APP_RES AAR_DIR R_OUT_DIR AP_OUT FRAMEWORK_APK
set -euo pipefail
manifest=$1 app_res=$2 aars=$3 rout=$4 apout=$5 fw=$6
[ -f "$fw" ] || { echo "$fw is missing: apt-get install android-framework-res" >&2; exit 1; }
args=(-S "$app_res") pkgs=()
for d in "$aars"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$rout"; mkdir -p "$rout" "$(dirname "$apout")"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -I "$fw" "${args[@]}" \
  -J "$rout" --extra-packages "$extra" -F "$apout"
python3 "$(dirname "$0")/r-trim.py" "$aars" "$rout"
echo "aapt: -I $fw, ${#args[@]} res args, R for $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) library packages"
