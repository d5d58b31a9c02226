#!/bin/bash
# Runs Debian's aapt 1 over the app's resources and every library's (listed by the libs module in
# libs/target/libraries.txt). Writes into OUT: r/ with R.java for the app and, for each library,
# an R.java with only its own symbols and the final ids; resources.ap_ for Robolectric, and
# config/com/android/tools/test_config.properties that points Robolectric at it.
# Usage: bash app/res.sh OUT
set -euo pipefail
here="$(cd "$(dirname "$0")/.." && pwd)"
out="$(mkdir -p "$1" && cd "$1" && pwd)"
libs="$here/libs/target/libraries.txt"
rm -rf "$out/r" && mkdir -p "$out/r" "$out/config/com/android/tools"
args=()
while read -r package dir; do args+=(-S "$dir/res"); done < "$libs"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$here/src/main/AndroidManifest.xml" -S "$here/src/main/res" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/r" --output-text-symbols "$out" -F "$out/resources.ap_" \
    --min-sdk-version 21 --target-sdk-version 34
python3 - "$out" "$libs" <<'PY'
import os, re, sys
out, libs = sys.argv[1], sys.argv[2]
final = {}
for line in open(os.path.join(out, "R.txt")):
    kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
    final[(rtype, name)] = (kind, value)
for line in open(libs):
    package, folder = line.split()
    types = {}
    for sym in open(os.path.join(folder, "R.txt")):
        rtype, name = sym.split(" ", 3)[1:3]
        if (rtype, name) in final:
            types.setdefault(rtype, []).append(name)
    src = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(types):
        src.append("    public static final class %s {" % rtype)
        for name in types[rtype]:
            kind, value = final[(rtype, name)]
            src.append("        public static final %s %s = %s;" % (kind, name, value.replace("{ ", "{").replace(" }", "}") if kind == "int[]" else value))
        src.append("    }")
    src.append("}")
    path = os.path.join(out, "r", *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(src) + "\n")
PY
cat > "$out/config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_custom_package=com.garmelia.app
PROPS
