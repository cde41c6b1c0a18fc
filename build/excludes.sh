#!/usr/bin/env bash
# Rewrites the compiler's exclude list in pom.xml from the file list on standard input
# (paths under src/main/java or stubs/java).
set -euo pipefail
cd "$(dirname "$0")/.."
python3 - "$(sed -E 's#^(src/main/java|stubs/java)/##' | sed '/^$/d')" <<'PY'
import re, sys
names = [n for n in sys.argv[1].split('\n') if n]
body = ''.join('                        <exclude>%s</exclude>\n' % n for n in names)
s = open('pom.xml').read()
s = re.sub(r'(<excludes>\n)(?:\s*<exclude>[^<]*</exclude>\n)*(\s*</excludes>)', lambda m: m.group(1) + body + m.group(2), s, count=1)
open('pom.xml', 'w').write(s)
PY
