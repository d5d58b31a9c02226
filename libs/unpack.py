"""Unpacks the AARs that maven-dependency-plugin copied into target/aars.

For each AAR: its classes (classes.jar and libs/*.jar) go into target/classes, so this module's
jar carries them; its res/, R.txt and AndroidManifest.xml go into target/unpacked/<name>/ for
aapt, with the few aapt2-era forms that aapt 1 refuses rewritten. dagger-android(-support) 2.16
and adapterdelegates3 still name the old support library: their classes are moved to AndroidX
with jarjar. The Kotlin Android Extensions compiler plugin is relocated for the plain compiler.
Writes target/libraries.txt: one line per AAR with resources, "<package> <unpacked dir>",
material first (aapt lets the leftmost -S win a clash).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

target = sys.argv[1]
aars, unpacked, classes, tools = (os.path.join(target, d) for d in ("aars", "unpacked", "classes", "tools"))
JETIFY = ("dagger-android", "adapterdelegates3")
RULES = """rule android.support.v4.app.** androidx.fragment.app.@1
rule android.support.v7.app.** androidx.appcompat.app.@1
rule android.support.annotation.** androidx.annotation.@1
rule android.support.v4.util.** androidx.collection.@1
rule android.support.v7.recyclerview.extensions.** androidx.recyclerview.widget.@1
rule android.support.v7.util.** androidx.recyclerview.widget.@1
rule android.support.v7.widget.** androidx.recyclerview.widget.@1
"""


def jarjar(rules, src, dst):
    with open(os.path.join(target, "rules.txt"), "w") as f:
        f.write(rules)
    cp = os.pathsep.join(glob.glob(os.path.join(tools, "*.jar")))
    subprocess.run(["java", "-cp", cp, "org.pantsbuild.jarjar.Main", "process",
                    os.path.join(target, "rules.txt"), src, dst], check=True)


def fix_res(res):
    """Rewrites the forms aapt 1 refuses in a library's resources."""
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = text
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)

            def styleable(m):
                seen = set()

                def attr(a):
                    name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                    if name in seen:
                        return ""
                    seen.add(name)
                    return re.sub(r'\s+format="[^"]*"', "", a.group(0)) if name.startswith("android:") else a.group(0)
                return re.sub(r"<attr\b[^>]*?(/>|>.*?</attr>)", attr, m.group(0), flags=re.S)
            new = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, new, flags=re.S)
        else:
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


for d in (unpacked, classes):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
libraries = []
for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    for jar in jars:
        if not os.path.exists(jar):
            continue
        if any(j in name for j in JETIFY):
            jarjar(RULES, jar, jar + ".jetified")
            jar += ".jetified"
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                if entry.endswith("/") or (entry.startswith("META-INF/") and not entry.endswith(".kotlin_module")):
                    continue
                z.extract(entry, classes)
    res = os.path.join(out, "res")
    if os.path.isdir(res) and os.listdir(res):
        fix_res(res)
        with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        libraries.append((package, out))
libraries.sort(key=lambda lib: lib[0] != "com.google.android.material")
with open(os.path.join(target, "libraries.txt"), "w") as f:
    f.writelines("%s %s\n" % lib for lib in libraries)

# kotlin-maven-plugin runs the plain compiler, the published plugin is built for the embeddable one.
jarjar("rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1\n",
       os.path.join(tools, "kotlin-android-extensions.jar"), os.path.join(target, "android-extensions.jar"))
