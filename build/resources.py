#!/usr/bin/env python3
"""Build step run by Maven in generate-sources, from the project root.

Maven puts no AAR on a class path, so each AAR that maven-dependency-plugin copied into
target/aars gives its classes.jar (and libs/*.jar) to target/classes. Then aapt v1 makes the
R classes (the app's and every library's) and target/resources.ap_ from src/main/res, the
assets and each AAR's res/, rewritten where aapt v1 (API 29) can't read them.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

TARGET = 'target'
AARS = os.path.join(TARGET, 'aars')
CLASSES = os.path.join(TARGET, 'classes')
AAR_RES = os.path.join(TARGET, 'aar-res')
R_DIR = os.path.join(TARGET, 'generated-sources', 'r')
APK = os.path.join(TARGET, 'resources.ap_')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
INPUTS = ['src/main/res', 'src/main/assets', 'src/main/AndroidManifest.xml', AARS]


def newest(paths):
    times = [0.0]
    for path in paths:
        for root, _, files in os.walk(path):
            times += [os.path.getmtime(os.path.join(root, f)) for f in files]
        if os.path.isfile(path):
            times.append(os.path.getmtime(path))
    return max(times)


def unpack_classes(aar, archive):
    for name in archive.namelist():
        if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
            with zipfile.ZipFile(archive.open(name)) as jar:
                for entry in jar.namelist():
                    # META-INF keeps the .kotlin_module files that Kotlin finds top-level functions by
                    if not entry.endswith('/'):
                        jar.extract(entry, CLASSES)


def rewrite(text, macros):
    """The rewrites that make library resources readable for aapt v1."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    return text.replace('"@id/', '"@+id/')


def copy_res(archive, dest):
    names = [n for n in archive.namelist() if n.startswith('res/') and not n.endswith('/')]
    # folders for API 30 and above name framework resources that API 29 doesn't have
    names = [n for n in names if not re.search(r'-v(3\d|[4-9]\d)\b', n.split('/')[1])]
    macros = {}
    for name in names:
        if name.endswith('.xml'):
            for key, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>',
                                         archive.read(name).decode('utf-8')):
                macros[key] = value
    for name in names:
        path = os.path.join(dest, name)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        data = archive.read(name)
        if name.endswith('.xml'):
            data = rewrite(data.decode('utf-8'), macros).encode('utf-8')
        with open(path, 'wb') as out:
            out.write(data)
    return names


def main():
    if os.path.exists(APK) and os.path.getmtime(APK) > newest(INPUTS):
        return
    shutil.rmtree(AAR_RES, ignore_errors=True)
    shutil.rmtree(R_DIR, ignore_errors=True)
    os.makedirs(R_DIR)
    resources, packages = [], []
    for aar in sorted(glob.glob(os.path.join(AARS, '*.aar'))):
        with zipfile.ZipFile(aar) as archive:
            unpack_classes(aar, archive)
            dest = os.path.join(AAR_RES, os.path.basename(aar)[:-4])
            if copy_res(archive, dest):
                resources += ['-S', os.path.join(dest, 'res')]
            names = archive.namelist()
            if 'R.txt' in names and archive.read('R.txt').strip():
                manifest = archive.read('AndroidManifest.xml').decode('utf-8')
                packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
               '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res'] + resources + [
               '-A', 'src/main/assets', '-I', FRAMEWORK,
               '--extra-packages', ':'.join(sorted(set(packages))),
               '-J', R_DIR, '-F', APK]
    subprocess.run(command, check=True)
    # the R sources are mostly javadoc; without it they compile several times faster
    for path in glob.glob(os.path.join(R_DIR, '**', 'R.java'), recursive=True):
        with open(path) as source:
            text = re.sub(r'/\*.*?\*/\s*', '', source.read(), flags=re.S)
        with open(path, 'w') as source:
            source.write(text)


if __name__ == '__main__':
    main()
