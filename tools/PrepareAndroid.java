/*
 * Unpacks the AARs, runs aapt once, then writes an R class for each library, so the libraries'
 * compiled code finds ids that match the app's resource table. main first unpacks the main AARs in
 * sorted order, collecting their res folders and their non-empty R.txt files grouped by manifest
 * package. It then unpacks the test-only AARs, builds and runs the aapt command, and reads aapt's
 * combined R.txt. The files on disk are the only state the steps share. writeLibraryR needs aapt's
 * output, so it must run after aapt succeeds.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that the
 * dependency plugin copied to target/aars, puts their classes on the class path (target/classes,
 * or target/test-classes for test-only ones), runs Debian's aapt over src/main/res and the AARs'
 * res/ to make the app's R and target/resources.ap_, and writes each library's R from its own
 * R.txt with the values aapt gave.
 *
 * Usage: java tools/PrepareAndroid.java BASEDIR FRAMEWORK_RES_APK
 */
public class PrepareAndroid {
    /**
     * Takes the first package="..." match anywhere in the manifest text.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        // Nothing checks the argument count: with fewer than two arguments, args[1] below throws
        // ArrayIndexOutOfBoundsException.
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        Path generated = target.resolve("generated-sources/r");
        Path exploded = target.resolve("aars/exploded");
        Files.createDirectories(generated);

        List<Path> resDirs = new ArrayList<>();
        // A TreeMap writes libraries in package order, and AARs that share a package pool their
        // R.txt files into one R.
        Map<String, List<Path>> symbolsByPackage = new TreeMap<>();
        List<String> mainAars = new ArrayList<>();
        for (Path aar : list(target.resolve("aars/main"))) {
            mainAars.add(aar.getFileName().toString());
            Path dir = unpack(aar, exploded, target.resolve("classes"));
            if (Files.isDirectory(dir.resolve("res"))) {
                resDirs.add(dir.resolve("res"));
            }
            Path rTxt = dir.resolve("R.txt");
            // An empty R.txt, or a manifest without a package, gives that AAR no R class.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
                if (!pkg.isEmpty()) {
                    symbolsByPackage.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rTxt);
                }
            }
        }
        for (Path aar : list(target.resolve("aars/test"))) {
            // A test AAR with the same file name as a main one is skipped, so its classes stay
            // only in target/classes.
            if (!mainAars.contains(aar.getFileName().toString())) {
                unpack(aar, exploded, target.resolve("test-classes"));
            }
        }

        // aapt lets the first -S folder win a clash, so src/main/res overrides the AARs' res.
        // --auto-add-overlay lets the later folders add resources the first lacks.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", args[1],
                "-J", generated.toString(),
                "--output-text-symbols", generated.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            aapt.add("-S");
            aapt.add(res.toString());
        }
        // inheritIO sends aapt's output to the build log, and a non-zero exit stops the build
        // before any R is written.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Map<String, String> values = symbols(generated.resolve("R.txt"));
        String appPackage = packageOf(base.resolve("src/main/AndroidManifest.xml"));
        for (Map.Entry<String, List<Path>> entry : symbolsByPackage.entrySet()) {
            // aapt already wrote the app's own R through -J, so only other packages get one here.
            if (!entry.getKey().equals(appPackage)) {
                writeLibraryR(entry.getKey(), entry.getValue(), values, generated);
            }
        }
    }

    /**
     * A missing folder gives an empty list. Sorting fixes the order, so when two AARs hold the
     * same class file, the later one overwrites the earlier.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /** The package that a manifest declares, or "" when it names none. */
    static String packageOf(Path manifest) throws IOException {
        Matcher m = PACKAGE.matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    /** Unpacks one AAR into exploded/NAME, and its classes.jar and libs/*.jar into classesDir. */
    static Path unpack(Path aar, Path exploded, Path classesDir) throws IOException {
        // For example, foo-1.0.aar unpacks into exploded/foo-1.0.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = exploded.resolve(name);
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory()) {
                    continue;
                }
                Path out = dir.resolve(e.getName());
                if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar"))) {
                    // The nested jar is read straight from the AAR stream and extracted into
                    // classesDir rather than saved as a jar.
                    unzipClasses(zip, classesDir);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return dir;
    }

    static void unzipClasses(InputStream jar, Path classesDir) throws IOException {
        // Not closed: closing it would also close the outer AAR stream in the middle of unpack's
        // loop.
        ZipInputStream zip = new ZipInputStream(jar);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            // META-INF entries are skipped, so jar manifests and signature files don't land among
            // the classes.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                continue;
            }
            Path out = classesDir.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Reads an R.txt into "type name" -> "javaType|value". */
    static Map<String, String> symbols(Path rTxt) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
            // The split limit of 4 keeps a styleable array's braces in one part. For example, "int
            // string app_name 0x7f0b0001" maps "string app_name" to "int|0x7f0b0001". Shorter
            // lines are dropped, and a repeated key keeps its last value.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) {
                map.put(parts[1] + " " + parts[2], parts[0] + "|" + parts[3]);
            }
        }
        return map;
    }

    static void writeLibraryR(String pkg, List<Path> rTxts, Map<String, String> values, Path generated) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (Path rTxt : rTxts) {
            // Only the library's own names are used, but with aapt's final values, so its R agrees
            // with the app's. A name missing from aapt's table is skipped.
            for (String key : symbols(rTxt).keySet()) {
                String value = values.get(key);
                if (value == null) {
                    continue;
                }
                String[] typeAndName = key.split(" ");
                String[] javaTypeAndValue = value.split("\\|", 2);
                // An int[] value is "{ 0x..., ... }", so it needs "new int[] " in front to be a
                // Java initializer.
                String literal = javaTypeAndValue[0].equals("int[]") ? "new int[] " + javaTypeAndValue[1] : javaTypeAndValue[1];
                StringBuilder body = types.computeIfAbsent(typeAndName[0], k -> new StringBuilder());
                String field = "public static final " + javaTypeAndValue[0] + " " + typeAndName[1] + " = ";
                // Matching on the declaration text means a name that several of the package's
                // R.txt files share is written once.
                if (body.indexOf(field) < 0) {
                    body.append("    ").append(field).append(literal).append(";\n");
                }
            }
        }
        // The TreeMap puts the nested classes in alphabetical order of resource type.
        StringBuilder source = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> type : types.entrySet()) {
            source.append("  public static final class ").append(type.getKey()).append(" {\n")
                    .append(type.getValue()).append("  }\n");
        }
        source.append("}\n");
        // For example, com.foo.bar goes to generated/com/foo/bar/R.java, which is overwritten on
        // each run.
        Path out = generated.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, source);
    }
}
