#!/usr/bin/env python3
"""Pins the served libraries (a tool for whoever changes them; the build doesn't run it).

Gradle-published POMs name AAR dependencies without <type>aar</type>, with exact ranges that Maven can't join, and at
versions the registry doesn't always serve. This walks the POMs of the roots in roots.txt (group:artifact:version), takes
the highest version asked for of each artifact (Gradle's rule; a line =group:artifact:version forces one), moves it to a served one where it isn't, and prints the
flattened <dependency> list for pom.xml: AndroidX and Google artifacts each with its own type and no transitive ones of
their own; other jars as plain pinned dependencies, whose own dependencies Maven resolves.
Usage: python3 pin.py roots.txt > deps.xml
"""
import functools, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = 'https://repo.maven.apache.org/maven2/'
NS = '{http://maven.apache.org/POM/4.0.0}'
WALK = re.compile(r'^(androidx\.|com\.google\.android|com\.google\.firebase|com\.google\.dagger|com\.airbnb|'
                  r'com\.github\.chuckerteam|com\.devbrackets|io\.github\.afreakyelf|com\.google\.maps\.android)')


@functools.lru_cache(None)
def fetch(path):
    try:
        with urllib.request.urlopen(REPO + path, timeout=60) as r:
            return r.read()
    except Exception:
        return None


def vkey(v):
    parts = re.split(r'[.\-]', v)
    key = []
    for p in parts:
        key.append((1, int(p), '') if p.isdigit() else (0, 0, p))
    pre = re.search(r'alpha|beta|rc|dev', v)
    return (key[:3] + [(0, 0, '')] * (3 - len(key[:3])), 0 if pre else 1, key[3:])


@functools.lru_cache(None)
def served(g, a):
    data = fetch(f"{g.replace('.', '/')}/{a}/maven-metadata.xml")
    return [] if data is None else re.findall(r'<version>([^<]+)</version>', data.decode())


@functools.lru_cache(None)
def pom(g, a, v):
    data = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    if data is None:
        raise SystemExit(f'no pom for {g}:{a}:{v}')
    root = ET.fromstring(data)
    t = lambda e, n: (e.find(NS + n).text.strip() if e.find(NS + n) is not None and e.find(NS + n).text else None)
    props = {'project.version': v, 'project.groupId': g}
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, '')] = (c.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    managed = {}
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None:
        for d in dm.iter(NS + 'dependency'):
            managed[(sub(t(d, 'groupId')), t(d, 'artifactId'))] = sub(t(d, 'version'))
    deps = []
    ds = root.find(NS + 'dependencies')
    if ds is not None:
        for d in ds.findall(NS + 'dependency'):
            if (t(d, 'scope') or 'compile') not in ('compile', 'runtime') or t(d, 'optional') == 'true':
                continue
            dg, da = sub(t(d, 'groupId')), t(d, 'artifactId')
            dv = sub(t(d, 'version')) or managed.get((dg, da))
            if dv:
                dv = dv.strip('[]()').split(',')[0].strip()
            deps.append((dg, da, dv))
    return t(root, 'packaging') or 'jar', deps


def pick(g, a, v):
    vs = served(g, a)
    if v in vs:
        return v
    up = sorted((x for x in vs if vkey(x) >= vkey(v) and not re.search(r'alpha|beta|rc|dev', x)), key=vkey)
    if up:
        return up[0]
    return sorted(vs, key=vkey)[-1] if vs else v


def main():
    lines = [l for l in open(sys.argv[1]).read().split() if l and not l.startswith('#')]
    forced = {tuple(l[1:].split(':')[:2]): l.split(':')[2] for l in lines if l.startswith('=')}
    roots = [l.split(':') for l in lines if not l.startswith('=')]
    want = {(g, a): v for g, a, v in roots}
    while True:
        seen, leaves, order = {}, {}, []
        stack = [(g, a) for g, a, _ in roots]
        while stack:
            g, a = stack.pop()
            if (g, a) in seen:
                continue
            v = pick(g, a, want[(g, a)])
            seen[(g, a)] = v
            order.append((g, a))
            packaging, deps = pom(g, a, v)
            seen[(g, a)] = (v, packaging)
            for dg, da, dv in deps:
                if dv is None or not WALK.match(g) or dg == 'org.json':
                    continue
                if (dg, da) not in want or vkey(dv) > vkey(want[(dg, da)]):
                    want[(dg, da)] = forced.get((dg, da), dv)
                if WALK.match(dg):
                    stack.append((dg, da))
                elif (dg, da) not in seen:
                    leaves[(dg, da)] = True
        changed = any(pick(g, a, want[(g, a)]) != seen[(g, a)][0] for g, a in seen)
        if not changed:
            break
    out = []
    for g, a in sorted(seen):
        v, packaging = seen[(g, a)]
        typ = 'aar' if packaging == 'aar' else 'jar'
        if packaging == 'pom':
            typ = 'pom'
        if not (WALK.match(g) or typ == 'aar'):
            out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>')
            continue
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>{typ}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>')
    for g, a in sorted(leaves):
        if (g, a) in seen:
            continue
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
                   f'<version>{pick(g, a, want[(g, a)])}</version></dependency>')
    print('\n'.join(out))


if __name__ == '__main__':
    main()
