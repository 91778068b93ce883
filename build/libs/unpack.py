#!/usr/bin/env python3
"""Unpacks the served AARs for a build without the Android Gradle plugin.

Usage: unpack.py TARGET   (TARGET/aars holds the AARs that maven-dependency-plugin copied)
- TARGET/classes: every AAR's classes.jar and libs/*.jar, unpacked (the app module depends on this module).
- TARGET/res/<aar>: each AAR's res, normalized so that Debian's aapt 1, linking against framework-res.apk (API 29), takes
  it: no comments or <macro>s, one <attr> per name in a styleable, no format on android: attrs, <id> as <item type="id">,
  @id/ as @+id/ in layouts, percent dimens as fractions, no android: attributes that API 29 doesn't know, no folders qualified above -v29.
- TARGET/res-dirs.txt: those res folders, one a line; TARGET/extra-packages.txt: their packages for aapt's
  --extra-packages, less the ones whose R the first commit holds as source; TARGET/dropped-attrs.txt: the styleable
  android: attrs left out (styleable and attr a line), whose R index the app build points at the like-named attr.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

TARGET = os.path.abspath(sys.argv[1])
AARS = os.path.join(TARGET, 'aars')
CLASSES = os.path.join(TARGET, 'classes')
RES = os.path.join(TARGET, 'res')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
CHECKED_IN_R = {'com.google.android.play.corecommon'}
ANDROID = 'http://schemas.android.com/apk/res/android'
for prefix, uri in (('android', ANDROID), ('app', 'http://schemas.android.com/apk/res-auto'),
                    ('tools', 'http://schemas.android.com/tools'), ('aapt', 'http://schemas.android.com/aapt')):
    ET.register_namespace(prefix, uri)


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+)', out))


def unpack_classes(zf):
    for name in zf.namelist():
        if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
            with zf.open(name) as jar_data:
                data = jar_data.read()
            tmp = os.path.join(TARGET, 'tmp.jar')
            with open(tmp, 'wb') as f:
                f.write(data)
            with zipfile.ZipFile(tmp) as jar:
                for entry in jar.namelist():
                    if entry.endswith('/') or entry.startswith('META-INF/') and not (
                            entry.startswith('META-INF/services/') or entry.endswith('.kotlin_module')):
                        continue
                    dest = os.path.join(CLASSES, entry)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    with open(dest, 'ab' if entry.startswith('META-INF/services/') else 'wb') as f:
                        f.write(jar.read(entry))
            os.remove(tmp)


def qualifier_too_new(folder):
    m = re.search(r'-v(\d+)', folder)
    return m is not None and int(m.group(1)) > 29


DROPPED = set()


def normalize_values(root, macros, known):
    for parent in list(root.iter()):
        for child in list(parent):
            if child.tag in ('macro', 'overlayable', 'staging-public-group', 'staging-public-group-final', 'public'):
                parent.remove(child)
            elif child.tag == 'item' and child.get('name', '').startswith('android:') \
                    and child.get('name')[8:] not in known:
                parent.remove(child)
    for styleable in root.iter('declare-styleable'):
        by_name = {}
        for attr in list(styleable.findall('attr')):
            name = attr.get('name')
            if name.startswith('android:'):
                attr.attrib.pop('format', None)
                if name[8:] not in known:
                    styleable.remove(attr)
                    DROPPED.add(f"{styleable.get('name')} {name[8:]}")
                    continue
            if name in by_name:
                keep = by_name[name]
                if keep.get('format') is None and len(keep) == 0 and (attr.get('format') or len(attr)):
                    styleable.remove(keep)
                    by_name[name] = attr
                else:
                    styleable.remove(attr)
            else:
                by_name[name] = attr
    fractions = set()
    for element in root.iter('dimen'):
        if (element.text or '').strip().endswith('%'):
            element.tag = 'item'
            element.set('type', 'fraction')
            fractions.add(element.get('name'))
    for element in root.iter():
        if element.text and element.text.strip()[7:] in fractions and element.text.strip().startswith('@dimen/'):
            element.text = '@fraction/' + element.text.strip()[7:]
    for element in root.iter('id'):
        element.tag = 'item'
        element.set('type', 'id')
    for element in root.iter():
        if element.text and '@macro/' in element.text:
            element.text = macros.get(element.text.strip()[7:], element.text)


def normalize_xml(root, known, layout):
    for element in root.iter():
        for key in list(element.attrib):
            if key.startswith('{%s}' % ANDROID) and key.split('}')[1] not in known:
                del element.attrib[key]
            elif layout and element.attrib[key].startswith('@id/'):
                element.attrib[key] = '@+id/' + element.attrib[key][4:]


def normalize_res(src, dest, known):
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith('values'):
            for file in os.listdir(os.path.join(src, folder)):
                try:
                    root = ET.parse(os.path.join(src, folder, file)).getroot()
                except ET.ParseError:
                    continue
                for macro in root.iter('macro'):
                    macros[macro.get('name')] = (macro.text or '').strip()
    for folder in sorted(os.listdir(src)):
        if qualifier_too_new(folder):
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for file in os.listdir(os.path.join(src, folder)):
            path, out = os.path.join(src, folder, file), os.path.join(dest, folder, file)
            if not file.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            tree = ET.parse(path)
            if folder.startswith('values'):
                normalize_values(tree.getroot(), macros, known)
            else:
                normalize_xml(tree.getroot(), known, folder.startswith('layout'))
            text = ET.tostring(tree.getroot(), encoding='unicode')
            text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            with open(out, 'w', encoding='utf-8') as f:
                f.write('<?xml version="1.0" encoding="utf-8"?>\n' + text)


def main():
    stamp = os.path.join(TARGET, 'unpacked.stamp')
    aars = sorted(f for f in os.listdir(AARS) if f.endswith('.aar'))
    newest = max(os.path.getmtime(os.path.join(AARS, f)) for f in aars)
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= max(newest, os.path.getmtime(__file__)):
        return
    shutil.rmtree(RES, ignore_errors=True)
    shutil.rmtree(CLASSES, ignore_errors=True)
    known = framework_attrs()
    res_dirs, packages = [], []
    for aar in aars:
        with zipfile.ZipFile(os.path.join(AARS, aar)) as zf:
            unpack_classes(zf)
            names = zf.namelist()
            package = re.search(r'package="([^"]+)"', zf.read('AndroidManifest.xml').decode()).group(1)
            if not any(n.startswith('res/') and not n.endswith('/') for n in names):
                continue
            raw = os.path.join(TARGET, 'aar-res', aar[:-4])
            shutil.rmtree(raw, ignore_errors=True)
            for n in names:
                if n.startswith('res/') and not n.endswith('/'):
                    zf.extract(n, raw)
        dest = os.path.join(RES, aar[:-4])
        normalize_res(os.path.join(raw, 'res'), dest, known)
        res_dirs.append(dest)
        if package not in CHECKED_IN_R and package not in packages:
            packages.append(package)
    with open(os.path.join(TARGET, 'res-dirs.txt'), 'w') as f:
        f.write('\n'.join(res_dirs) + '\n')
    with open(os.path.join(TARGET, 'dropped-attrs.txt'), 'w') as f:
        f.write(''.join(line + '\n' for line in sorted(DROPPED)))
    with open(os.path.join(TARGET, 'extra-packages.txt'), 'w') as f:
        f.write(':'.join(packages) + '\n')
    open(stamp, 'w').close()


if __name__ == '__main__':
    main()
