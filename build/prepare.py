#!/usr/bin/env python3
"""Prepares the Android parts that Maven has no plug-in for.

`prepare.py libs` (module build/libs):
- Unpacks each AAR that Maven copied to build/libs/target/aars, and puts its classes (classes.jar,
  libs/*.jar) into build/libs/target/classes, the libs module's classes, which the app has on its
  class path.
`prepare.py app` (module build/app, at generate-sources):
- Links the app's resources with every AAR's res/ in one aapt run, writing the R classes of the
  app's packages and of each library (all sharing one set of ids) and a resources apk.
- Gathers the sources that are in the build (src/main/java less build/excluded.txt, and stubs/)
  into build/app/target/src, together with the R classes.
- Writes com/android/tools/test_config.properties, which tells Robolectric where the manifest,
  resources and assets are.
"""
import fnmatch
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "build", "app", "target")
AARS = os.path.join(ROOT, "build", "libs", "target", "aars")
UNPACKED = os.path.join(TARGET, "aar-unpacked")
SRC = os.path.join(TARGET, "src")
CLASSES = os.path.join(TARGET, "classes")
LIB_CLASSES = os.path.join(ROOT, "build", "libs", "target", "classes")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAIN = os.path.join(ROOT, "src", "main")
# The R packages that the app's own code imports, besides the manifest's.
APP_PACKAGES = [
    "com.velvinia.treasure.main", "com.velvinia.treasure.college", "com.velvinia.treasure.mine",
    "com.velvinia.treasure.login", "com.velvinia.treasure.module_mall",
    "com.velvinia.treasure.moudle_electronic_certificate", "com.velvinia.treasure.manage",
    "com.velvinia.treasure.message", "com.velvinia.treasure.examination",
    "com.velvinia.lib_base", "com.mirovel.dynamic_form", "com.zaaach.citypicker",
]


# Libraries built against the old support library name its classes; Android builds rewrite those
# names to androidx ("jetifier"). Only the names that the unpacked libraries use are listed.
JETIFIED = [
    (b"android/support/v4/app/ActivityCompat", b"androidx/core/app/ActivityCompat"),
    (b"android/support/v4/app/ActivityOptionsCompat", b"androidx/core/app/ActivityOptionsCompat"),
    (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
    (b"android/support/annotation/", b"androidx/annotation/"),
    # refresh-layout-kernel
    (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
    (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
    (b"android/support/v4/content/ContextCompat", b"androidx/core/content/ContextCompat"),
    (b"android/support/v4/view/NestedScrolling", b"androidx/core/view/NestedScrolling"),
    (b"android/support/v4/view/ScrollingView", b"androidx/core/view/ScrollingView"),
    (b"android/support/v4/view/ViewCompat", b"androidx/core/view/ViewCompat"),
    (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
    (b"android/support/v4/widget/NestedScrollView", b"androidx/core/widget/NestedScrollView"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
]
CONSTANT_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2,
                  17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    """Rewrites the support-library names in a class file's constant pool."""
    if b"android/support/" not in data:
        return data
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    pos, index = 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + length]
            for old, new in JETIFIED:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            pos += 3 + length
            index += 1
        else:
            size = CONSTANT_SIZES[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            index += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def unpack_classes(aar_dirs):
    os.makedirs(LIB_CLASSES, exist_ok=True)
    for d in aar_dirs:
        jars = [os.path.join(d, "classes.jar")]
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for name in z.namelist():
                        # Kotlin finds a library's top-level functions (viewModels, liveData...)
                        # through its META-INF/*.kotlin_module file.
                        if name.endswith(".kotlin_module") or (
                                name.endswith(".class") and not name.startswith("META-INF")):
                            path = os.path.join(LIB_CLASSES, name)
                            os.makedirs(os.path.dirname(path), exist_ok=True)
                            with open(path, "wb") as f:
                                f.write(jetify(z.read(name)))


def link_resources(aar_dirs):
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = list(APP_PACKAGES)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(MAIN, "AndroidManifest.xml"), "-S", os.path.join(MAIN, "res")]
    for d in aar_dirs:
        res = os.path.join(d, "res")
        manifest = open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if os.path.isdir(res) and os.listdir(res):
            cmd += ["-S", res]
    if os.path.isdir(os.path.join(MAIN, "assets")):
        cmd += ["-A", os.path.join(MAIN, "assets")]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", os.path.join(TARGET, "resources.ap_"),
            "--extra-packages", ":".join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    return gen


def gather_sources(gen):
    shutil.rmtree(SRC, ignore_errors=True)
    excluded = []
    listing = os.path.join(ROOT, "build", "excluded.txt")
    for line in open(listing, encoding="utf-8"):
        line = line.split("#")[0].strip()
        if line:
            excluded.append(line)
    java = os.path.join(MAIN, "java")
    for base, _, files in os.walk(java):
        for f in files:
            rel = os.path.relpath(os.path.join(base, f), java)
            if any(fnmatch.fnmatch(rel, pattern) or rel.startswith(pattern.rstrip("*"))
                   for pattern in excluded):
                continue
            copy(os.path.join(base, f), os.path.join(SRC, rel))
    stubs = os.path.join(ROOT, "stubs")
    for tree in [gen] + [os.path.join(stubs, d) for d in sorted(os.listdir(stubs))
                         if os.path.isdir(os.path.join(stubs, d, "src"))]:
        tree = tree if tree == gen else os.path.join(tree, "src")
        for base, _, files in os.walk(tree):
            for f in files:
                if f.endswith((".kt", ".java")):
                    path = os.path.join(base, f)
                    copy(path, os.path.join(SRC, os.path.relpath(path, tree)))


def copy(src, dst):
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    shutil.copyfile(src, dst)


def robolectric_config():
    path = os.path.join(CLASSES, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(MAIN, "AndroidManifest.xml"))
        f.write("android_merged_resources=%s\n" % os.path.join(MAIN, "res"))
        f.write("android_merged_assets=%s\n" % os.path.join(MAIN, "assets"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=com.velvinia.treasure\n")


def unpack_aars():
    """Unzips each AAR that Maven copied to build/libs/target/aars into a folder of its own."""
    dirs = []
    for name in sorted(os.listdir(AARS)):
        if name.endswith(".aar"):
            out = os.path.join(UNPACKED, name[:-4])
            if not os.path.isdir(out):
                with zipfile.ZipFile(os.path.join(AARS, name)) as z:
                    z.extractall(out)
                # aapt (v1) knows ids only in the long form <item type="id" .../>.
                values = os.path.join(out, "res", "values", "values.xml")
                if os.path.isfile(values):
                    text = open(values, encoding="utf-8").read()
                    open(values, "w", encoding="utf-8").write(
                        re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', text))
            dirs.append(out)
    return dirs


def main(mode):
    if mode == "libs":
        unpack_classes(unpack_aars())
        return 0
    aar_dirs = sorted(os.path.join(UNPACKED, d) for d in os.listdir(UNPACKED))
    gen = link_resources(aar_dirs)
    gather_sources(gen)
    robolectric_config()
    return 0


if __name__ == "__main__":
    sys.exit(main(sys.argv[1]))
