"""Copies src/main/java and src/test/java into the build directory, leaving out the paths that match the
comma-separated fnmatch globs given (the pom's x.* properties: screens not yet built)."""
import fnmatch, os, shutil, sys

base, out, globs = sys.argv[1], sys.argv[2], [g for g in sys.argv[3].split(",") if g.strip()]
for src, dst in (("src/main/java", "src-main"), ("src/test/java", "src-test")):
    root, target = os.path.join(base, src), os.path.join(out, dst)
    shutil.rmtree(target, ignore_errors=True)
    os.makedirs(target)
    for d, _, files in os.walk(root):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), root)
            if not any(fnmatch.fnmatch(rel, g.strip()) for g in globs):
                os.makedirs(os.path.join(target, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(d, f), os.path.join(target, rel))
