#!/usr/bin/env python3
"""Flatten Android (AAR + jar) dependencies into pom.xml.

Why: the POMs that Google publishes for AARs name many AAR dependencies
without <type>aar</type> (Maven then looks for a .jar that does not exist)
and pin others with hard ranges like [2.6.1,2.6.1] that Maven cannot
mediate.  So Maven's own transitive resolution cannot be used for them.

This script resolves the graph the way Gradle would (highest version wins,
a POM's own <dependencyManagement> entries act as constraints, KMP root
artifacts are replaced by their -android/-jvm variant), and writes every
artifact of the closure into pom.xml between the markers
    <!-- BEGIN android-deps ... -->  and  <!-- END android-deps -->
as a direct dependency with its real type and an exclusion of *:*, so
Maven does no transitive resolution of its own.

Input: android-deps.txt beside pom.xml; lines "<kind> <groupId:artifactId[:version]>":
    compile g:a:v   root of the main class path
    test    g:a:v   root of the test class path
    force   g:a:v   use this version wherever g:a appears
    exclude g:a     drop g:a (a trailing * is a prefix match)
POM files are fetched with Maven itself (one batch per round).
Run: python3 tools/android-deps.py   (then commit pom.xml)
"""
import os, re, subprocess, sys, tempfile, shutil
import xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
REPO = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'


def vkey(v):
    out = []
    for t in re.split(r'[.\-]', v):
        if t.isdigit():
            out.append((2, int(t), ''))
        else:
            m = re.match(r'([a-zA-Z]+)(\d*)', t)
            q = (m.group(1).lower() if m else t.lower())
            rank = {'alpha': -3, 'a': -3, 'beta': -2, 'b': -2, 'milestone': -1, 'm': -1, 'rc': 0, 'cr': 0,
                    'snapshot': 0.5, 'final': 1, 'ga': 1, 'release': 1}.get(q, 1.5)
            out.append((1 if rank < 1 else 2, rank, m.group(2) if m and m.group(2) else ''))
    return out


def vmax(a, b):
    if a is None:
        return b
    if b is None:
        return a
    return a if vkey(a) >= vkey(b) else b


def plain_version(v):
    if not v:
        return None
    v = v.strip()
    if v[0] in '[(':
        lo, _, hi = v[1:-1].partition(',')
        return (lo or hi).strip() or None
    return v


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')


_failed = set()


def fetch(gavs):
    """Download the POMs (and their parents) of gavs with Maven."""
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x)) and x not in _failed]
    if not gavs:
        return
    d = tempfile.mkdtemp()
    deps = ''.join(
        f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>'
        '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
        for g, a, v in gavs)
    with open(os.path.join(d, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version><packaging>pom</packaging>'
                f'<dependencies>{deps}</dependencies></project>')
    print(f'  fetching {len(gavs)} POMs', file=sys.stderr)
    r = subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'],
                       capture_output=True, text=True)
    if r.returncode != 0:
        for g, a, v in gavs:  # find the bad ones one by one
            if not os.path.exists(pom_path(g, a, v)):
                subprocess.run(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom',
                                '-Dtransitive=false'], capture_output=True, cwd=d)
                if not os.path.exists(pom_path(g, a, v)):
                    _failed.add((g, a, v))
                    print(f'  ERROR: {g}:{a}:{v} is not served', file=sys.stderr)
    shutil.rmtree(d, ignore_errors=True)


_poms = {}


def load(g, a, v, fetch_now=True):
    """Return a dict: packaging, props, deps, mgmt (own), allmgmt (with parents, imports)."""
    key = (g, a, v)
    if key in _poms:
        return _poms[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        if not fetch_now:
            return None          # the caller fetches a batch and walks again
        fetch([key])
    if not os.path.exists(p):
        _poms[key] = None
        return None
    root = ET.parse(p).getroot()
    t = lambda e, n: (e.findtext(NS + n) or '').strip() if e is not None else ''
    parent = root.find(NS + 'parent')
    pinfo = None
    if parent is not None:
        pinfo = load(t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version'))
    props = dict(pinfo['props']) if pinfo else {}
    for e in (root.find(NS + 'properties') or []):
        props[e.tag.replace(NS, '')] = (e.text or '').strip()
    gid = t(root, 'groupId') or t(parent, 'groupId')
    ver = t(root, 'version') or t(parent, 'version')
    props.update({'project.groupId': gid, 'project.version': ver, 'version': ver, 'pom.version': ver,
                  'project.artifactId': a})
    if pinfo:
        props['project.parent.version'] = pinfo['props'].get('project.version', '')

    def sub(s):
        for _ in range(10):
            n = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            if n == s:
                break
            s = n
        return s

    def deplist(parent_el):
        out = []
        for d in (parent_el.findall(NS + 'dependency') if parent_el is not None else []):
            ex = set()
            for x in d.findall(f'{NS}exclusions/{NS}exclusion'):
                ex.add((sub(t(x, 'groupId')), sub(t(x, 'artifactId'))))
            out.append(dict(g=sub(t(d, 'groupId')), a=sub(t(d, 'artifactId')), v=sub(t(d, 'version')),
                            type=sub(t(d, 'type')) or 'jar', scope=sub(t(d, 'scope')) or 'compile',
                            optional=sub(t(d, 'optional')) == 'true', ex=ex))
        return out

    mgmt = deplist(root.find(f'{NS}dependencyManagement/{NS}dependencies'))
    allmgmt = {}
    if pinfo:
        allmgmt.update(pinfo['allmgmt'])
    for m in mgmt:
        if m['scope'] == 'import' and m['type'] == 'pom':
            bom = load(m['g'], m['a'], m['v'])
            if bom:
                for k, val in bom['allmgmt'].items():
                    allmgmt.setdefault(k, val)
        else:
            allmgmt[(m['g'], m['a'])] = m['v']
    deps = deplist(root.find(NS + 'dependencies'))
    for d in deps:
        if not d['v']:
            d['v'] = allmgmt.get((d['g'], d['a']), '')
    reloc = root.find(f'{NS}distributionManagement/{NS}relocation')
    info = dict(packaging=sub(t(root, 'packaging')) or 'jar', props=props, deps=deps,
                mgmt=[m for m in mgmt if m['scope'] != 'import'], allmgmt=allmgmt, reloc=None)
    if reloc is not None:
        info['reloc'] = (t(reloc, 'groupId') or g, t(reloc, 'artifactId') or a, t(reloc, 'version') or v)
    _poms[key] = info
    return info


def main():
    roots, force, excl = [], {}, []
    for line in open(os.path.join(ROOT, 'android-deps.txt')):
        line = line.split('#')[0].strip()
        if not line:
            continue
        kind, coord = line.split()
        parts = coord.split(':')
        if kind in ('compile', 'test'):
            roots.append((kind, parts[0], parts[1], parts[2]))
        elif kind == 'force':
            force[(parts[0], parts[1])] = parts[2]
        elif kind == 'exclude':
            excl.append((parts[0], parts[1]))

    def excluded(g, a, ex=()):
        for eg, ea in list(excl) + list(ex):
            if (eg in ('*', g)) and (ea == '*' or ea == a or (ea.endswith('*') and a.startswith(ea[:-1]))):
                return True
        return False

    chosen = {}
    for _, g, a, v in roots:
        chosen[(g, a)] = vmax(chosen.get((g, a)), v)
    chosen.update({k: v for k, v in force.items() if k in chosen})
    for rnd in range(60):
        # walk the graph with the current versions; collect requested versions
        req, order, reach = {}, [], {}
        need = set()
        for kind in ('compile', 'test'):
            stack = [((g, a), frozenset(), v) for k, g, a, v in roots if k == kind]
            seen = set()
            while stack:
                ga, ex, vreq = stack.pop(0)
                if (ga, ex) in seen:
                    continue
                seen.add((ga, ex))
                v = force.get(ga) or chosen.get(ga) or vreq
                info = load(ga[0], ga[1], v, fetch_now=False)
                if info is None:
                    if (ga[0], ga[1], v) not in _failed:
                        need.add((ga[0], ga[1], v))
                    continue
                if info['reloc']:
                    rg, ra, rv = info['reloc']
                    req[(rg, ra)] = vmax(req.get((rg, ra)), rv)
                    stack.append(((rg, ra), ex, rv))
                    continue
                if ga not in reach:
                    reach[ga] = kind
                    order.append(ga)
                for d in info['deps']:
                    if d['optional'] or d['scope'] not in ('compile', 'runtime'):
                        continue
                    dga = (d['g'], d['a'])
                    if excluded(d['g'], d['a'], ex):
                        continue
                    dv = plain_version(d['v'])
                    if not dv:
                        print(f'  WARNING: no version for {dga} in {ga}', file=sys.stderr)
                        continue
                    req[dga] = vmax(req.get(dga), dv)
                    stack.append((dga, ex | d['ex'], dv))
        if need:
            fetch(sorted(need))
            continue
        # constraints: a present artifact's own dependencyManagement
        for ga in order:
            info = load(ga[0], ga[1], force.get(ga) or chosen.get(ga) or req[ga])
            for m in info['mgmt']:
                mga = (m['g'], m['a'])
                if mga in reach and m['v']:
                    req[mga] = vmax(req.get(mga), plain_version(m['v']))
        changed = False
        for ga, v in req.items():
            nv = force.get(ga) or vmax(chosen.get(ga), v)
            if chosen.get(ga) != nv:
                chosen[ga] = nv
                changed = True
        if not changed:
            break
        print(f'round {rnd}: {len(order)} artifacts', file=sys.stderr)

    lines = []
    for ga in order:
        g, a = ga
        v = force.get(ga) or chosen[ga]
        info = load(g, a, v)
        pk = info['packaging']
        if pk == 'pom':
            continue
        # KMP root: its classes are in <a>-android / <a>-jvm, which it depends on
        if any(d['g'] == g and d['a'] in (a + '-android', a + '-jvm') for d in info['deps']):
            continue
        typ = 'aar' if pk == 'aar' else 'jar'
        x = (f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
             + (f'<type>aar</type>' if typ == 'aar' else '')
             + ('<scope>test</scope>' if reach[ga] == 'test' else '')
             + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
             + '</dependency>')
        lines.append('    ' + x)
    if _failed:
        sys.exit('not served: ' + ' '.join(':'.join(x) for x in sorted(_failed)) + ' (pick other versions)')
    pom = os.path.join(ROOT, 'pom.xml')
    text = open(pom).read()
    begin = re.search(r'[ \t]*<!-- BEGIN android-deps[^>]*-->\n', text)
    end = re.search(r'[ \t]*<!-- END android-deps -->', text)
    if not begin or not end:
        sys.exit('markers not found in pom.xml')
    text = text[:begin.end()] + '\n'.join(lines) + '\n' + text[end.start():]
    open(pom, 'w').write(text)
    n_aar = sum('<type>aar' in l for l in lines)
    print(f'wrote {len(lines)} dependencies ({n_aar} AARs) into pom.xml', file=sys.stderr)


if __name__ == '__main__':
    main()
