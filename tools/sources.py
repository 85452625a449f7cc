#!/usr/bin/env python3
"""The growing build's two commands (`mvn -q generate-sources` first makes R and the class path).

  sources.py all [LOG]   compiles every source file, on not-built.txt or not (the Kotlin files with
                         kotlinc first, then the Java files with javac), and writes the compilers' full
                         error lists to LOG (default target/all-sources.log), for ../shared/gaps.py
  sources.py update      rewrites not-built.txt: the files that don't compile yet, found by compiling
                         all files (Kotlin, then Java) and leaving out those with errors until the
                         rest compiles
Files named in left-out.txt (second copies that nothing calls) are never compiled.
"""
import os
import re
import shutil
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
ROOTS = ['src/main/java', 'stubs/java']
ERROR = re.compile(r'^(/\S+?\.(?:java|kt)):\d+: error:')


def sources_in(base, ext='.java'):
    for dirpath, _, files in os.walk(base):
        for name in files:
            if name.endswith(ext):
                yield os.path.join(dirpath, name)


def left_out_files():
    path = os.path.join(ROOT, 'left-out.txt')
    if not os.path.exists(path):
        return set()
    return {os.path.join(ROOT, l.strip()) for l in open(path) if l.strip() and not l.startswith('#')}


def sources(ext):
    skip = left_out_files()
    for root in ROOTS:
        yield from (p for p in sources_in(os.path.join(ROOT, root), ext) if p not in skip)


def r_sources():
    return list(sources_in(os.path.join(TARGET, 'build-src', 'r')))


def kotlinc(files, classpath, log):
    """Compiles the Kotlin files among files against the Java ones; returns the class folder for javac."""
    kcp = os.path.join(TARGET, 'kotlinc.classpath')
    if not os.path.exists(kcp):  # the update loop calls this once a round; resolve the compiler once
        subprocess.run(['mvn', '-q', '-f', os.path.join(ROOT, 'tools/kotlinc/pom.xml'), 'dependency:build-classpath',
                        '-Dmdep.outputFile=' + kcp], check=True, stdout=subprocess.DEVNULL)
    out = os.path.join(TARGET, 'kotlin-classes')
    shutil.rmtree(out, ignore_errors=True)
    result = subprocess.run(['java', '-Xmx8g', '-cp', open(kcp).read().strip(),
                             'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
                             '-Xnullability-annotations=@android.annotation:warn', '-jvm-target',
                             '17', '-cp', classpath, '-d', out, '@' + listing(files + r_sources())],
                            stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True, cwd=ROOT)
    # kotlinc writes "src/X.kt:LINE:COL: error: ..."; gaps.py reads javac's "/abs/X.java:LINE: error: ...".
    with open(log, 'w') as f:
        f.write(re.sub(r'^(\S+\.kt):(\d+):\d+: ', lambda m: os.path.join(ROOT, m.group(1)) + ':' + m.group(2) + ': ',
                       result.stdout, flags=re.M))
    return out


def listing(files):
    path = os.path.join(TARGET, 'sources.txt')
    with open(path, 'w') as f:
        f.write('\n'.join('"%s"' % p for p in files) + '\n')
    return path


def errors(log):
    return {m.group(1) for m in map(ERROR.match, open(log, errors='replace')) if m}


def javac(files, log, extra=None):
    out = os.path.join(TARGET, 'all-classes')
    classpath = prepared_classpath() + (os.pathsep + extra if extra else '')
    with open(log, 'a' if extra else 'w') as f:
        subprocess.run(['javac', '-J-Xmx10g', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '--release', '17',
                        '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW', '-d', out, '-classpath', classpath, '@' + listing(files + r_sources())],
                       stdout=f, stderr=subprocess.STDOUT)
    return errors(log)


def prepared_classpath():
    return open(os.path.join(TARGET, 'aar', 'classpath.properties')).read().split('=', 1)[1].strip()


def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else 'all'
    if mode == 'all':
        log = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(TARGET, 'all-sources.log')
        java = list(sources('.java'))
        kt = list(sources('.kt'))
        kotlin = kotlinc(kt + java, prepared_classpath(), log)
        # javac gets the Kotlin classes of the .kt files that compile: the failing ones are dropped
        # and kotlinc runs again (its errors stay in the log from the first run).
        failing = {p for p in errors(log) if p.endswith('.kt')}
        while failing and len(failing) < len(kt):
            kt = [p for p in kt if p not in failing]
            retry = log + '.kotlin'
            kotlin = kotlinc(kt + java, prepared_classpath(), retry)
            failing = {p for p in errors(retry) if p.endswith('.kt')}
        bad = javac(java, log, kotlin)
        print('%d files with errors; log: %s' % (len(bad), log))
    elif mode == 'update':
        left_out = left_out_files()
        files = list(sources('.kt')) + list(sources('.java'))
        log = os.path.join(TARGET, 'update.log')
        while True:
            built = [p for p in files if p not in left_out]
            kotlin = None
            if any(p.endswith('.kt') for p in built):
                kotlin = kotlinc(built, prepared_classpath(), log)
                bad = errors(log)
                if bad:
                    left_out |= bad
                    continue
            bad = javac([p for p in built if p.endswith('.java')], log, kotlin)
            if not bad:
                break
            left_out |= bad
            print('%d files left out' % len(left_out))
        with open(os.path.join(ROOT, 'not-built.txt'), 'w') as f:
            f.write(''.join(os.path.relpath(p, ROOT) + '\n' for p in sorted(left_out)))
    else:
        sys.exit(__doc__)


if __name__ == '__main__':
    main()
