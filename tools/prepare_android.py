#!/usr/bin/env python3
"""Prepares the Android side of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks every AAR that copy-dependencies put in target/aars and unzips its classes.jar and
   libs/*.jar into target/classes, where kotlinc, javac and Surefire read them.
2. Rewrites the libraries' res/ so that Debian's aapt (v1, framework-res API 29) links them.
3. Runs aapt over the app's and the libraries' resources: R.java and target/resources.ap_.
   Only the app's R is generated; each library package gets a small R whose inner classes
   extend the app's, and all of them are compiled with javac into target/classes.
4. Copies src/main/java, less the files that the pom leaves out, and the stand-ins in stubs/ to
   target/src-included.
5. Writes Robolectric's test_config.properties into target/test-classes.

Usage: prepare_android.py BASEDIR [LEFT-OUT PATHS...]
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "ixvelio.app.magiccut"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

base = os.path.abspath(sys.argv[1])
left_out = {p for arg in sys.argv[2:] for p in arg.split() if p}
target = os.path.join(base, "target")
classes = os.path.join(target, "classes")
unpacked = os.path.join(target, "aar")
gen = os.path.join(target, "generated-sources", "r")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")


def extract_jar(data_or_path, dest):
    with zipfile.ZipFile(data_or_path) as jar:
        for name in jar.namelist():
            if name.endswith(".kotlin_module") or name.endswith(".class") and not name.endswith("module-info.class"):
                jar.extract(name, dest)


def unpack_aars():
    packages = []
    res_dirs = []
    aars = os.path.join(target, "aars")
    for aar in sorted(os.listdir(aars)):
        out = os.path.join(unpacked, aar[:-4])
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aars, aar)) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                extract_jar(jar, classes)
        with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
            m = re.search(r'package="([^"]+)"', f.read())
        if m:
            packages.append(m.group(1))
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            fixed = os.path.join(out, "res-fixed")
            rewrite_res(res, fixed)
            res_dirs.append(fixed)
    return packages, res_dirs


def api_level(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def rewrite_res(src, dest):
    """Copies a library's res/ in the form that aapt v1 with framework-res 29 accepts."""
    shutil.rmtree(dest, ignore_errors=True)
    macros = {}
    fractions = set()
    for folder in os.listdir(src):
        if folder.startswith("values"):
            for name in os.listdir(os.path.join(src, folder)):
                with open(os.path.join(src, folder, name), encoding="utf-8") as f:
                    text = f.read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
                fractions.update(re.findall(r'<dimen name="([^"]+)">[^<]*%</dimen>', text))
    for folder in os.listdir(src):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dest, folder))
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            if not name.endswith(".xml"):
                shutil.copy(path, os.path.join(dest, folder, name))
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            text = re.sub(r"@dimen/([\w.]+)", lambda m: ("@fraction/" if m.group(1) in fractions else "@dimen/") + m.group(1), text)
            text = re.sub(r"\s+android:lStar=\"[^\"]*\"", "", text)
            text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)
            text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
            if folder.startswith("values"):
                text = re.sub(r"<id name=", '<item type="id" name=', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<fraction name="\1">\2</fraction>', text)
                text = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
                text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe_styleable, text, flags=re.S)
            elif folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            with open(os.path.join(dest, folder, name), "w", encoding="utf-8") as f:
                f.write(text)


def dedupe_styleable(match):
    seen = set()

    def keep_first(attr):
        name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
        if name in seen:
            return ""
        seen.add(name)
        return attr.group(0)

    return re.sub(r"<attr\b[^>]*?(/>|>.*?</attr>)", keep_first, match.group(0), flags=re.S)


def run_aapt(res_dirs):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-S", os.path.join(base, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)


def write_r_classes(packages):
    app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    with open(app_r, encoding="utf-8") as f:
        text = f.read()
    text = text.replace("public static final class", "public static class")
    with open(app_r, "w", encoding="utf-8") as f:
        f.write(text)
    kinds = re.findall(r"public static class (\w+)", text)
    sources = [app_r]
    for package in sorted(set(packages) - {APP_PACKAGE}):
        folder = os.path.join(gen, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        body = "".join(f"  public static class {k} extends {APP_PACKAGE}.R.{k} {{}}\n" for k in kinds)
        path = os.path.join(folder, "R.java")
        with open(path, "w", encoding="utf-8") as f:
            f.write(f"package {package};\n\npublic final class R {{\n{body}}}\n")
        sources.append(path)
    subprocess.run(["javac", "-nowarn", "--release", "17", "-d", classes] + sources, check=True)


def copy_sources():
    dest = os.path.join(target, "src-included")
    shutil.rmtree(dest, ignore_errors=True)
    for src in (os.path.join(base, "src", "main", "java"), os.path.join(base, "stubs")):
        for root, _, files in os.walk(src):
            for name in files:
                rel = os.path.relpath(os.path.join(root, name), src)
                if rel in left_out:
                    continue
                os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
                shutil.copy(os.path.join(src, rel), os.path.join(dest, rel))


def write_test_config():
    folder = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n")
        f.write(f"android_merged_manifest={manifest}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


os.makedirs(classes, exist_ok=True)
aar_packages, library_res = unpack_aars()
run_aapt(library_res)
write_r_classes(aar_packages)
copy_sources()
write_test_config()
