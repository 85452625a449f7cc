#!/usr/bin/env python3
"""Build step that Maven runs (exec-maven-plugin, generate-sources) before javac.

Maven puts no AAR on a class path: maven-dependency-plugin copies them to target/aar/files, and this
merges each one's classes.jar (and libs/*.jar) into target/aar/classes.jar, which target/aar/classpath.properties
hands to javac beside every library jar. It then compiles the resources with Debian's aapt (R.java for the app, for the
packages that files import R from and for every AAR, plus target/resources.ap_ for Robolectric), and
copies the sources that are not on not-built.txt into target/build-src.
"""
import hashlib
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
AAR_DIR = os.path.join(TARGET, 'aar')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Packages that first-commit files import an R class from, besides the app's own.
R_PACKAGES = ['res', 'resources', 'resource', 'blurstyle']
SOURCE_ROOTS = ['src/main/java', 'stubs/java']


def merge_aars(aars, out_jar):
    """Merges the classes.jar and libs/*.jar of each AAR into out_jar (first entry of a name wins)."""
    seen = set()
    tmp = out_jar + '.tmp'
    with zipfile.ZipFile(tmp, 'w', zipfile.ZIP_DEFLATED) as out:
        for aar in aars:
            with zipfile.ZipFile(aar) as z:
                for name in z.namelist():
                    if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                        with zipfile.ZipFile(io.BytesIO(z.read(name))) as inner:
                            for entry in inner.infolist():
                                if entry.is_dir() or entry.filename in seen or entry.filename == 'META-INF/MANIFEST.MF':
                                    continue
                                seen.add(entry.filename)
                                out.writestr(entry.filename, inner.read(entry.filename))
    os.replace(tmp, out_jar)


def stamp_of(paths):
    h = hashlib.sha1()
    for p in paths:
        h.update(p.encode())
        h.update(str(os.path.getmtime(p)).encode())
    return h.hexdigest()


def libraries(ext):
    """The libraries of the test class path, which maven-dependency-plugin copies to target/aar/files."""
    folder = os.path.join(AAR_DIR, 'files')
    return sorted(os.path.join(folder, n) for n in os.listdir(folder) if n.endswith(ext))


# ---------- library resources ----------

def api_level(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text, macros):
    text = re.sub(r'<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def styleable(m):
        body, seen, out = m.group(2), set(), []
        for attr in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)|[^<]+|<!--.*?-->|<[^>]*>', body, re.S):
            piece = attr.group(0)
            nm = re.match(r'<attr\b[^>]*?\bname="([^"]+)"', piece)
            if nm:
                name = nm.group(1)
                if name == 'android:lStar':
                    name = 'android_lStar'
                    piece = '<attr name="android_lStar"/>'
                if name in ('flow_horizontalSeparator', 'flow_verticalSeparator'):
                    continue
                if name in seen:
                    continue
                seen.add(name)
                if name.startswith('android:'):
                    piece = re.sub(r'\s+format="[^"]*"', '', piece)
            out.append(piece)
        return m.group(1) + ''.join(out) + m.group(3)

    text = re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)
    return apply_macros(text, macros)


def apply_macros(text, macros):
    for _ in range(5):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def copy_library_res(aar, dest):
    """Extracts an AAR's res/ into dest, rewritten so that Debian's aapt (API 29) reads it."""
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace') if 'AndroidManifest.xml' in z.namelist() else ''
        macros = {}
        for n in names:
            if n.endswith('.xml') and '/values' in n:
                for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', z.read(n).decode('utf-8', 'replace'), re.S):
                    macros[m.group(1)] = m.group(2).strip()
        for n in names:
            folder = n.split('/')[1]
            if api_level(folder) >= 30:
                continue
            data = z.read(n)
            if n.endswith('.xml'):
                text = data.decode('utf-8', 'replace')
                if folder.startswith('values'):
                    text = rewrite_values(text, macros)
                else:
                    text = apply_macros(text, macros).replace('"@id/', '"@+id/')
                    if folder.startswith('color'):
                        text = re.sub(r'\s+(?:android|app):lStar="[^"]*"', '', text)
                data = text.encode('utf-8')
            path = os.path.join(dest, n[len('res/'):])
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(data)
    m = re.search(r'package="([^"]+)"', manifest)
    return m.group(1) if m else None


def library_symbols(aar):
    """The (type, name) pairs that an AAR's R.txt declares."""
    with zipfile.ZipFile(aar) as z:
        if 'R.txt' not in z.namelist():
            return set()
        lines = z.read('R.txt').decode('utf-8', 'replace').splitlines()
    return {tuple(l.split()[1:3]) for l in lines if len(l.split()) >= 3}


def trim_r(path, symbols):
    """Keeps in a library's R.java only the fields that the library declares, without comments."""
    out, kind, keep, in_array = [], None, True, False
    text = re.sub(r'/\*.*?\*/', '', open(path).read(), flags=re.S)
    for line in text.splitlines():
        m = re.match(r'\s*public static final class (\w+) \{', line)
        f = re.match(r'\s*public static final int(\[\])? (\w+)\s*=', line)
        if m:
            kind = m.group(1)
        elif f:
            keep = (kind, f.group(2)) in symbols
            in_array = f.group(1) is not None and not line.rstrip().endswith(';')
            if keep:
                out.append(line)
            continue
        elif in_array:
            in_array = not line.strip().endswith('};')
            if keep:
                out.append(line)
            continue
        if line.strip():
            out.append(line)
    with open(path, 'w') as f:
        f.write('\n'.join(out) + '\n')


def r_imports():
    """The packages whose R class the project's own sources import (kept whole: they name our resources)."""
    found = set(R_PACKAGES)
    for root in SOURCE_ROOTS:
        for dirpath, _, files in os.walk(os.path.join(ROOT, root)):
            for name in files:
                if name.endswith(('.java', '.kt')):
                    text = open(os.path.join(dirpath, name), encoding='utf-8', errors='replace').read()
                    found.update(re.findall(r'^import\s+([\w.]+)\.R\s*;?\s*$', text, re.M))
    return found


def compile_resources(aars):
    lib_root = os.path.join(AAR_DIR, 'res')
    stamp_file = os.path.join(AAR_DIR, 'res.stamp')
    stamp = stamp_of(aars) + str(os.path.getmtime(__file__))
    packages_file = os.path.join(AAR_DIR, 'packages.txt')
    if not (os.path.exists(stamp_file) and open(stamp_file).read() == stamp):
        shutil.rmtree(lib_root, ignore_errors=True)
        packages = []
        for aar in aars:
            dest = os.path.join(lib_root, os.path.basename(aar)[:-4])
            pkg = copy_library_res(aar, dest)
            if pkg:
                packages.append(pkg + ' ' + aar)
            if not os.path.isdir(dest):
                os.makedirs(dest)
        os.makedirs(os.path.join(lib_root, '_local', 'values'), exist_ok=True)
        with open(os.path.join(lib_root, '_local', 'values', 'attrs.xml'), 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
                    '    <attr name="android_lStar" format="float"/>\n</resources>\n')
        with open(packages_file, 'w') as f:
            f.write('\n'.join(packages))
        with open(stamp_file, 'w') as f:
            f.write(stamp)
    packages = [l.split(' ', 1) for l in open(packages_file).read().split('\n') if l]
    r_dir = os.path.join(TARGET, 'build-src', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(ROOT, 'src/main/res')]
    for d in sorted(os.listdir(lib_root)):
        cmd += ['-S', os.path.join(lib_root, d)]
    extra = sorted(set([p for p, _ in packages] + R_PACKAGES) - {'com.lanravik.launcher'})
    cmd += ['--extra-packages', ':'.join(extra), '-J', r_dir, '-F', os.path.join(TARGET, 'resources.ap_')]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    # BuildConfig, which Android's build writes beside R: the fields the code reads.
    with open(os.path.join(r_dir, 'com', 'lanravik', 'launcher', 'BuildConfig.java'), 'w') as f:
        f.write('package com.lanravik.launcher;\n\npublic final class BuildConfig {\n'
                '    public static final String DNA_URL = "https://example.com/";\n}\n')
    imported = r_imports()
    for pkg, aar in packages:
        path = os.path.join(r_dir, *pkg.split('.'), 'R.java')
        if os.path.exists(path) and pkg not in imported:
            trim_r(path, library_symbols(aar))


# ---------- sources ----------

def not_built():
    path = os.path.join(ROOT, 'not-built.txt')
    if not os.path.exists(path):
        return set()
    return {l.strip() for l in open(path) if l.strip() and not l.startswith('#')}


def copy_sources():
    skip = not_built()
    dest = os.path.join(TARGET, 'build-src', 'java')
    shutil.rmtree(dest, ignore_errors=True)
    for root in SOURCE_ROOTS:
        base = os.path.join(ROOT, root)
        for dirpath, _, files in os.walk(base):
            for name in files:
                if not name.endswith(('.java', '.kt')):
                    continue
                src = os.path.join(dirpath, name)
                rel = os.path.relpath(src, ROOT)
                if rel in skip:
                    continue
                out = os.path.join(dest, os.path.relpath(src, base))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copyfile(src, out)


def main():
    os.makedirs(AAR_DIR, exist_ok=True)
    files = libraries('.aar')
    merged = os.path.join(AAR_DIR, 'classes.jar')
    stamp_file = merged + '.stamp'
    stamp = stamp_of(files)
    if not (os.path.exists(merged) and os.path.exists(stamp_file) and open(stamp_file).read() == stamp):
        merge_aars(files, merged)
        with open(stamp_file, 'w') as f:
            f.write(stamp)
    with open(os.path.join(AAR_DIR, 'classpath.properties'), 'w') as f:
        f.write('prepared.classpath=' + os.pathsep.join(libraries('.jar') + [merged]).replace('\\', '/') + '\n')
    compile_resources(files)
    copy_sources()


if __name__ == '__main__':
    main()
