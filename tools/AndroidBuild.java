// The Android part of the Maven build (run by exec-maven-plugin in generate-sources):
//  1. unpacks every AAR the build resolves (target/aars.txt): its classes.jar and libs/*.jar go into
//     target/classes, the rest into target/aar/<name>/; AARs built on the old support library are
//     jetified first (jetifier-processor);
//  2. copies src/main/res and each AAR's res/ into target/aapt/res, rewriting what Debian's aapt v1
//     rejects, and links them with aapt against Debian's framework-res.apk: resources.ap_, the app's R
//     (and the extra packages'), R.txt;
//  3. writes an R class for every AAR package from its R.txt with the app's final ids;
//  4. mirrors src/main/java and stubs/libs, less the files named in the pending-sources list, into
//     target/src-main, the directory Kotlin and javac compile;
//  5. writes the test_config.properties Robolectric reads.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Drives the build steps in one fixed order from main. AARs are unpacked first because resources
 * needs each unpacked res/ and R.txt, the aapt link must finish before libraryRs reads the app's
 * R.txt, and sources are mirrored last. Every method reads the static opt map of key=value
 * arguments and the absolute target path, both of which main sets before calling anything else.
 * unpack and mirrorSources skip work whose outputs are already up to date, while the copied
 * resources and the generated R sources are rebuilt on every run. External tools go through run,
 * which fails the build on a nonzero exit.
 */
public class AndroidBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Map<String, String> opt = new HashMap<>();
    static Path target;

    public static void main(String[] args) throws Exception {
        // Each argument splits at its first '=', so a value may itself contain '='; a later
        // duplicate key overwrites the earlier one.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        target = Paths.get(opt.get("target")).toAbsolutePath();
        List<Path> aars = new ArrayList<>();
        // The AAR list is a single line joined by the platform path separator; blank pieces, such
        // as one left by a trailing separator, are dropped.
        for (String p : Files.readString(Paths.get(opt.get("aars"))).trim().split(File.pathSeparator))
            if (!p.isBlank()) aars.add(Paths.get(p));
        List<Path> unpacked = new ArrayList<>();
        for (Path aar : aars) unpacked.add(unpack(aar));
        resources(unpacked);
        mirrorSources();
        // Written under target/classes so the properties file sits on the test classpath; the
        // manifest path is made absolute here, and the resource apk path is absolute because
        // target is.
        Path cfg = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + target.resolve("aapt/resources.ap_")
                + "\nandroid_custom_package=" + opt.get("package") + "\n");
    }

    // ---- 1. AARs ----
    @SuppressWarnings("deprecation")
    static Path unpack(Path aar) throws Exception {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        Path done = dir.resolve(".done");
        // The .done marker is written only after everything else, so a run that stopped midway
        // leaves no marker and the AAR is unpacked again; a marker at least as new as the AAR
        // skips all of the work below.
        if (Files.exists(done) && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) >= 0)
            return dir;
        Path src = aar;
        // An AAR is jetified when its path contains a jetify group as directory segments, e.g.
        // group com.foo matches .../com/foo/... ; the jetified copy then replaces the original as
        // the source to unzip.
        for (String g : opt.getOrDefault("jetify", "").split(","))
            if (!g.isEmpty() && aar.toString().contains(File.separator + g.replace('.', File.separatorChar) + File.separator)) {
                src = target.resolve("jetified").resolve(aar.getFileName());
                Files.createDirectories(src.getParent());
                Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                        false, false, true, false, false, null);
                p.transform2(Set.of(new FileMapping(aar.toFile(), src.toFile())), true, false);
            }
        // The old directory is removed first so files a newer AAR no longer contains do not
        // linger.
        deleteTree(dir);
        unzip(src, dir, n -> true);
        Path classes = target.resolve("classes");
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        // All jars are merged into the one shared target/classes, so a later jar overwrites a
        // class file of the same name; module-info.class is dropped.
        for (Path jar : jars)
            // the .kotlin_module files let kotlinc find the top-level functions (bundleOf, androidContext ...)
            unzip(jar, classes, n -> (!n.startsWith("META-INF/") || n.endsWith(".kotlin_module")) && !n.endsWith("module-info.class"));
        Files.writeString(done, "");
        return dir;
    }

    static void unzip(Path zip, Path to, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries are skipped; parent directories are created from each file's
                // own path instead.
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside the destination are skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes, since the zip stream stops at the entry
                // boundary.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---- 2. resources ----
    static void resources(List<Path> aars) throws Exception {
        Path aapt = target.resolve("aapt");
        Path work = aapt.resolve("res");
        // The working copy is emptied each run; its numbered subdirectories are recreated below.
        deleteTree(work);
        List<Path> dirs = new ArrayList<>();
        dirs.add(Paths.get("src/main/res"));
        for (Path a : aars) if (Files.isDirectory(a.resolve("res"))) dirs.add(a.resolve("res"));
        Map<String, String> macros = new HashMap<>();
        // Macros are gathered from every directory before any copy, so a file in one AAR can use a
        // macro defined in another; on a duplicate name the last directory read wins.
        for (Path d : dirs) collectMacros(d, macros);
        // -m together with -J makes aapt write the R.java files under generated-sources/r, which
        // is cleared just before the run.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-crunch", "-m",
                "-J", opt.get("target") + "/generated-sources/r", "-M", "src/main/AndroidManifest.xml",
                "-I", FRAMEWORK, "-I", extraFramework(aapt).toString()));
        int n = 0;
        for (Path d : dirs) {
            // Named 000, 001 and so on in the order of dirs, so the app's own res is always 000
            // and the -S arguments follow the same order.
            Path out = work.resolve(String.format("%03d", n++));
            copyRes(d, out, macros);
            cmd.add("-S"); cmd.add(out.toString());
        }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        cmd.addAll(List.of("-F", aapt.resolve("resources.ap_").toString(), "--output-text-symbols", aapt.toString()));
        // The option is comma-separated but aapt takes colons, e.g. a,b becomes a:b.
        if (opt.containsKey("extraPackages")) { cmd.add("--extra-packages"); cmd.add(opt.get("extraPackages").replace(',', ':')); }
        // Cleared before the link so the exists check in libraryRs sees only R files aapt has just
        // written.
        deleteTree(target.resolve("generated-sources/r"));
        Files.createDirectories(target.resolve("generated-sources/r"));
        run(cmd);
        libraryRs(aars, aapt.resolve("R.txt"));
    }

    static final Pattern V_QUALIFIER = Pattern.compile("-v(\\d+)$");

    /**
     * Directories with an API-level qualifier of 30 or more, such as values-v31, are left out of
     * the copy; values-v21 or layout are kept.
     */
    static boolean skippedDir(String dirName) {
        Matcher m = V_QUALIFIER.matcher(dirName);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        // Non-greedy with DOTALL, so a macro body may span lines and ends at its own closing tag.
        Pattern p = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files directly inside a values* directory are searched, e.g.
            // res/values-night/strings.xml but not a layout file.
            for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values") && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = p.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static void copyRes(Path res, Path out, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = res.relativize(f);
                // Only files exactly one directory deep (type/file) are copied; files at the res
                // root or nested deeper are skipped.
                if (rel.getNameCount() != 2 || skippedDir(rel.getName(0).toString())) continue;
                Path to = out.resolve(rel);
                Files.createDirectories(to.getParent());
                if (!f.toString().endsWith(".xml")) { Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING); continue; }
                String x = Files.readString(f);
                // Every @macro/name reference is replaced textually by the macro body.
                for (Map.Entry<String, String> m : macros.entrySet()) x = x.replace("@macro/" + m.getKey(), m.getValue());
                if (rel.getName(0).toString().startsWith("values")) x = rewriteValues(x);
                else x = x.replace("\"@id/", "\"@+id/");
                Files.writeString(to, x);
            }
        }
    }

    static String rewriteValues(String x) {
        // Macro definitions are removed from values files because their bodies have already been
        // inlined.
        x = x.replaceAll("(?s)<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", "");
        // Both <id name="x"/> and <id name="x"></id> become <item type="id" name="x"/>.
        x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>");
        // A dimen whose value is a number with % or %p, e.g. 50%p, is re-declared as a fraction
        // item; plain dimens like 16dp don't match and stay.
        x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // Each declare-styleable body is rebuilt: a repeated attr name is dropped so the first one
        // is kept, and android: attrs lose their format attribute.
        Matcher m = Pattern.compile("(?s)(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)").matcher(x);
        StringBuilder sb = new StringBuilder();
        Pattern attr = Pattern.compile("(?s)<attr\\b([^>]*?)(/>|>.*?</attr>)"), name = Pattern.compile("name=\"([^\"]+)\"");
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = attr.matcher(m.group(2));
            StringBuilder inner = new StringBuilder();
            while (a.find()) {
                String attrs = a.group(1);
                Matcher n = name.matcher(attrs);
                // An attr with no name is keyed by the empty string, so only the first such attr
                // in a styleable survives.
                String attrName = n.find() ? n.group(1) : "";
                if (!seen.add(attrName)) { a.appendReplacement(inner, ""); continue; }
                if (attrName.startsWith("android:")) attrs = attrs.replaceAll("\\s*format=\"[^\"]*\"", "");
                // quoteReplacement keeps any $ or backslash in the XML from being read as a group
                // reference.
                a.appendReplacement(inner, Matcher.quoteReplacement("<attr" + attrs + a.group(2)));
            }
            a.appendTail(inner);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + inner + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** A framework extension declaring android:lStar (API 31), which androidx.core references and API 29 lacks. */
    static Path extraFramework(Path aapt) throws Exception {
        // The generated apk is reused whenever it exists, so the extra directory is written and
        // packaged only once per target.
        Path dir = aapt.resolve("extra"), apk = aapt.resolve("extra-android.apk");
        if (Files.exists(apk)) return apk;
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/attrs.xml"), "<resources>\n  <attr name=\"lStar\" format=\"float\"/>\n"
                + "  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
        // Linked against framework-res.apk; the resulting apk is passed as a second -I in
        // resources.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(),
                "-I", FRAMEWORK, "-F", apk.toString()));
        return apk;
    }

    // ---- 3. library R classes ----
    static void libraryRs(List<Path> aars, Path appRtxt) throws IOException {
        // Maps "type name" to the app's full R.txt line, e.g. "int string app_name 0x7f..." is
        // keyed as "string app_name"; lines without four fields are ignored.
        Map<String, String> app = new HashMap<>();
        for (String l : Files.readAllLines(appRtxt)) {
            String[] p = l.split(" ", 4);
            if (p.length == 4) app.put(p[1] + " " + p[2], l);
        }
        Map<String, TreeMap<String, TreeSet<String>>> byPackage = new TreeMap<>();
        for (Path a : aars) {
            Path rtxt = a.resolve("R.txt"), manifest = a.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // An AAR without a package attribute, or one declaring the app's own package, gets no
            // R here.
            if (!m.find() || m.group(1).equals(opt.get("package"))) continue;
            TreeMap<String, TreeSet<String>> types = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String l : Files.readAllLines(rtxt)) {
                String[] p = l.split(" ", 4);
                if (p.length < 4) continue;
                String line = app.get(p[1] + " " + p[2]);
                // A symbol missing from the app's R.txt gets a placeholder: 0 for int, an empty {
                // } for int[].
                if (line == null) line = p[0].equals("int[]") ? p[0] + " " + p[1] + " " + p[2] + " { }" : p[0] + " " + p[1] + " " + p[2] + " 0";
                // Sorted maps and sets make the output order stable, merge AARs that share a
                // package into one R, and collapse duplicate lines.
                types.computeIfAbsent(p[1], k -> new TreeSet<>()).add(line);
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> e : byPackage.entrySet()) {
            Path f = target.resolve("generated-sources/r").resolve(e.getKey().replace('.', '/')).resolve("R.java");
            // An R.java that aapt already wrote for this package, e.g. through extraPackages, is
            // left as it is.
            if (Files.exists(f)) continue;
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String l : t.getValue()) {
                    String[] p = l.split(" ", 4);
                    // For int[] the braces from R.txt are stripped and re-added around the same
                    // contents, so "{ 0x1, 0x2 }" keeps its values.
                    sb.append("    public static final ").append(p[0]).append(' ').append(p[2]).append(" = ")
                      .append(p[0].equals("int[]") ? "{" + p[3].replaceAll("[{}]", "") + "}" : p[3]).append(";\n");
                }
                sb.append("  }\n");
            }
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n"));
        }
    }

    // ---- 4. the compiled source set ----
    static void mirrorSources() throws IOException {
        // Entries are paths relative to the working directory with forward slashes, e.g.
        // src/main/java/a/B.kt; blank lines and lines starting with # are ignored.
        Set<String> pending = new HashSet<>();
        Path list = Paths.get(opt.get("pending"));
        if (Files.exists(list))
            for (String l : Files.readAllLines(list)) if (!l.isBlank() && !l.startsWith("#")) pending.add(l.trim());
        Path mirror = target.resolve("src-main");
        Set<Path> wanted = new HashSet<>();
        for (String root : List.of("src/main/java", "stubs/libs")) {
            Path r = Paths.get(root);
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    if (pending.contains(f.toString().replace(File.separatorChar, '/'))) continue;
                    Path to = mirror.resolve(r.relativize(f));
                    wanted.add(to);
                    FileTime t = Files.getLastModifiedTime(f);
                    // A mirror file with equal modification time and size is taken as current and
                    // left untouched, so its timestamp does not change.
                    if (Files.exists(to) && Files.getLastModifiedTime(to).equals(t) && Files.size(to) == Files.size(f)) continue;
                    Files.createDirectories(to.getParent());
                    Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                    // The source's time is copied onto the mirror so the check above matches on
                    // the next run.
                    Files.setLastModifiedTime(to, t);
                }
            }
        }
        // Any mirror file not produced in this run, e.g. one just listed as pending or deleted
        // from the sources, is removed.
        if (Files.isDirectory(mirror))
            try (Stream<Path> s = Files.walk(mirror)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!wanted.contains(f)) Files.delete(f);
            }
    }

    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout and read to the end before waitFor, so the tool cannot
        // block on a full second stream.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // Lines mentioning ResTable or the lStar id that extraFramework assigns are hidden; all
        // other output is printed.
        String shown = out.lines().filter(l -> !l.contains("ResTable") && !l.contains("0x01010647")).collect(Collectors.joining("\n"));
        if (!shown.isBlank()) System.out.println(shown);
        // Only the exit code decides failure, whatever lines were hidden.
        if (rc != 0) throw new IllegalStateException(cmd.get(0) + " failed (" + rc + ")");
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order lists children before their parent, so each directory is already empty
            // when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
