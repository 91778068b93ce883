#!/usr/bin/env python3
"""Prepares the app module's sources and resources. Usage: prepare.py TARGET

- TARGET/build-src: src/main/java less the files that build/excluded.txt (or $EXCLUDED_LIST) names; prints the count.
- TARGET/generated-sources/r: R of the app and of each library package, with TARGET/resources.ap_, from Debian's aapt 1
  over src/main/AndroidManifest.xml, src/main/res and the libraries' res (build/libs/target); aapt 1 has no
  navigation type, so the graphs of res/navigation go in as xml and R.navigation names them.
- TARGET/generated-sources/r/com/wellevia/lightversion/BuildConfig.java.
- TARGET/test-classes/com/android/tools/test_config.properties: where Robolectric finds the manifest and resources.
"""
import os, re, shutil, subprocess, sys

TARGET = os.path.abspath(sys.argv[1])
ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..', '..'))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
LIBS = os.path.join(ROOT, 'build', 'libs', 'target')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PRODUCTION = os.environ.get('PRODUCTION', 'false')


def excluded():
    names = set()
    with open(os.environ.get('EXCLUDED_LIST', os.path.join(ROOT, 'build', 'excluded.txt'))) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                names.add(line)
    return names


def copy_sources():
    skip = excluded()
    dest_root = os.path.join(TARGET, 'build-src')
    wanted = set()
    for folder, _, files in os.walk(SRC):
        for file in files:
            rel = os.path.relpath(os.path.join(folder, file), SRC)
            if rel not in skip:
                wanted.add(rel)
    if os.path.isdir(dest_root):
        for folder, _, files in os.walk(dest_root):
            for file in files:
                rel = os.path.relpath(os.path.join(folder, file), dest_root)
                if rel not in wanted:
                    os.remove(os.path.join(folder, file))
    for rel in wanted:
        src, dest = os.path.join(SRC, rel), os.path.join(dest_root, rel)
        if not os.path.exists(dest) or os.path.getmtime(dest) < os.path.getmtime(src):
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(src, dest)
    print(f'{len(skip)} files of src/main/java are left out of the build (build/excluded.txt); {len(wanted)} are in it')


def app_res():
    """src/main/res as aapt 1 takes it: it has no navigation type, so the graphs go in as xml (R.navigation names them),
    and it takes no forward @id/ reference, so those become @+id/."""
    merged = os.path.join(TARGET, 'res')
    shutil.rmtree(merged, ignore_errors=True)
    graphs = []
    for folder in sorted(os.listdir(RES)):
        dest = os.path.join(merged, 'xml' if folder == 'navigation' else folder)
        os.makedirs(dest, exist_ok=True)
        for file in sorted(os.listdir(os.path.join(RES, folder))):
            src = os.path.join(RES, folder, file)
            if folder == 'navigation':
                graphs.append(file[:-4])
            if not file.endswith('.xml') or folder.startswith('values'):
                shutil.copyfile(src, os.path.join(dest, file))
                continue
            with open(src, encoding='utf-8') as f:
                text = f.read().replace('@navigation/', '@xml/').replace('"@id/', '"@+id/')
            with open(os.path.join(dest, file), 'w', encoding='utf-8') as f:
                f.write(text)
    return merged, graphs


def navigation_ids(graphs):
    r_java = os.path.join(GEN, 'com', 'wellevia', 'lightversion', 'R.java')
    text = open(r_java).read()
    fields = ''.join(f'        public static final int {g} = R.xml.{g};\n' for g in graphs)
    text = text[:text.rindex('}')] + '    public static final class navigation {\n' + fields + '    }\n}\n'
    with open(r_java, 'w') as f:
        f.write(text)


def dropped_attr_indexes():
    """Library code reads R.styleable.X_android_Y for attrs newer than aapt 1 knows (unpack.py drops them): point each
    at X_Y, the library's own attr of that name, where there is one."""
    with open(os.path.join(LIBS, 'dropped-attrs.txt')) as f:
        pairs = [line.split() for line in f if line.strip()]
    for folder, _, files in os.walk(GEN):
        if 'R.java' not in files:
            continue
        path = os.path.join(folder, 'R.java')
        text = open(path).read()
        fields = ''
        for s, a in pairs:
            m = re.search(rf' {s}_{a} = (\d+);', text)
            if m and f' {s}_android_{a} = ' not in text:
                fields += f'        public static final int {s}_android_{a} = {m.group(1)};\n'
        if fields:
            i = text.index('public static final class styleable {') + len('public static final class styleable {\n')
            with open(path, 'w') as f:
                f.write(text[:i] + fields + text[i:])


def resources():
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK,
           '-J', GEN, '-F', os.path.join(TARGET, 'resources.ap_')]
    graphs = []
    if os.path.isdir(RES):
        merged, graphs = app_res()
        cmd += ['-S', merged]
    with open(os.path.join(LIBS, 'res-dirs.txt')) as f:
        for line in f.read().split():
            cmd += ['-S', line]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    with open(os.path.join(LIBS, 'extra-packages.txt')) as f:
        cmd += ['--extra-packages', f.read().strip()]
    subprocess.run(cmd, check=True)
    navigation_ids(graphs)
    dropped_attr_indexes()


def build_config():
    folder = os.path.join(GEN, 'com', 'wellevia', 'lightversion')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'BuildConfig.java'), 'w') as f:
        f.write('package com.wellevia.lightversion;\n\n'
                '/** Written by build/app/prepare.py (PRODUCTION from the environment, false by default). */\n'
                'public final class BuildConfig {\n'
                f'  public static final boolean PRODUCTION = {PRODUCTION};\n'
                '}\n')


def test_config():
    folder = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    assets = ASSETS if os.path.isdir(ASSETS) else os.path.join(TARGET, 'no-assets')
    os.makedirs(assets, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\n'
                f'android_resource_apk={os.path.join(TARGET, "resources.ap_")}\n'
                f'android_merged_assets={assets}\n'
                'android_custom_package=com.wellevia.lightversion\n')


if __name__ == '__main__':
    copy_sources()
    resources()
    build_config()
    test_config()
