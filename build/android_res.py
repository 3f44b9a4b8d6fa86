#!/usr/bin/env python3
"""Android resources for the Maven build (Debian's aapt v1, framework-res of API 29).

Unpacks each AAR that Maven copied to target/aars (its classes.jar into target/classes, the test
AARs' into target/test-aar-classes), copies each AAR's res/ with the fixes aapt v1 needs, compiles
them with src/main/res into cn.txjdsk.tongxin.R and one R class per library, writes the resource
APK and the properties file through which Robolectric finds it.
Usage: android_res.py <project dir> <target dir>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "cn.txjdsk.tongxin"


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with z.open(name) as jar, zipfile.ZipFile(jar) as inner:
                    for entry in inner.namelist():
                        if entry.endswith(".class"):
                            inner.extract(entry, dest)


def api_level(folder):
    m = re.search(r"-v(\d+)", folder)
    return int(m.group(1)) if m else 0


def fix_values(text):
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'\s*<attr format="[^"]*" name="android:lStar"\s*/>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def fix_res(src, dest):
    """Copies a library's res/ to dest with the fixes that aapt v1 against API 29 needs."""
    macros = {}
    for path in glob.glob(os.path.join(src, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
    for folder in os.listdir(src):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            source, target = os.path.join(src, folder, name), os.path.join(dest, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(source, target)
                continue
            with open(source, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
            text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            if folder.startswith("values"):
                text = fix_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(target, "w", encoding="utf-8") as f:
                f.write(text)


def manifest_package(aar):
    with zipfile.ZipFile(aar) as z:
        text = z.read("AndroidManifest.xml").decode("utf-8")
    return re.search(r'package="([^"]+)"', text).group(1)


def main():
    project, target = sys.argv[1], sys.argv[2]
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-aar-classes")
    libres = os.path.join(target, "aar-res")
    aars = sorted(glob.glob(os.path.join(target, "aars", "*.aar")))
    names = {os.path.basename(a) for a in aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(target, "test-aars", "*.aar")))
                 if os.path.basename(a) not in names]

    stamp = os.path.join(target, "aars.stamp")
    listing = "\n".join(aars + test_aars)
    if not os.path.exists(stamp) or open(stamp).read() != listing:
        shutil.rmtree(libres, ignore_errors=True)
        for aar in aars:
            unpack_classes(aar, classes)
        for aar in test_aars:
            unpack_classes(aar, test_classes)
        for aar in aars:
            base = os.path.join(target, "aar-x", os.path.basename(aar)[:-4])
            with zipfile.ZipFile(aar) as z:
                z.extractall(base)
            if os.path.isdir(os.path.join(base, "res")):
                fix_res(os.path.join(base, "res"), os.path.join(libres, os.path.basename(aar)[:-4]))
        with open(stamp, "w") as f:
            f.write(listing)

    packages, dirs = [], []
    for aar in aars:
        res = os.path.join(libres, os.path.basename(aar)[:-4])
        if os.path.isdir(res):
            dirs.append(res)
            pkg = manifest_package(aar)
            if pkg not in packages:
                packages.append(pkg)

    gen = os.path.join(target, "staged-src")
    apk = os.path.join(target, "resources.ap_")
    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "-J", gen, "-M", manifest, "-S", os.path.join(project, "src", "main", "res")]
    for d in dirs:
        cmd += ["-S", d]
    assets = os.path.join(project, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(packages), "-I", FRAMEWORK, "-F", apk]
    subprocess.run(cmd, check=True)

    # androidx.core reads ColorStateListItem_android_lStar, whose attribute the fixes removed.
    for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        with open(r, encoding="utf-8") as f:
            text = f.read()
        if "ColorStateListItem_lStar" in text and "ColorStateListItem_android_lStar" not in text:
            text = re.sub(r"(\n(\s*)public static int ColorStateListItem_lStar\s*=\s*(\d+);)",
                          r"\1\n\2public static int ColorStateListItem_android_lStar=\3;", text)
            with open(r, "w", encoding="utf-8") as f:
                f.write(text)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (apk, manifest, PACKAGE))


if __name__ == "__main__":
    main()
