/*
 * Rewrites compiled classes in place under the directory given as the first argument. Every .class
 * file is listed first, then each is read once cheaply by isEntryPoint to look only at its
 * annotations. A class carrying either entry-point annotation is read again through a visitor
 * chain that changes the superclass in its header and generic signature, and redirects its
 * invokespecial calls on the old superclass. The new bytes overwrite the file, and the number of
 * changed classes is printed at the end. The generated Hilt_ class must already be compiled under
 * the same root, or the run stops with an exception.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * The one thing Hilt's Gradle plugin does to classes that Maven has no step for: a class
 * written as {@code @AndroidEntryPoint class X : Base()} (or {@code @HiltAndroidApp class
 * App : Application()}) is made to extend the generated {@code Hilt_X} (which itself
 * extends Base), and its super calls (constructor, super.onCreate ...) go to Hilt_X.
 * Needs kapt's option dagger.hilt.android.internal.disableAndroidSuperclassValidation=true.
 * Classes that already extend Hilt_X are left alone.
 *
 * Run: java -cp asm.jar build/HiltTransform.java target/classes
 */
public class HiltTransform {
    /**
     * JVM type descriptors, in the form ASM's visitAnnotation reports; the visible flag is
     * ignored, so runtime-visible and class-retained annotations both match.
     */
    private static final Set<String> ENTRY_POINTS = Set.of(
            "Ldagger/hilt/android/AndroidEntryPoint;", "Ldagger/hilt/android/HiltAndroidApp;");

    public static void main(String[] args) throws IOException {
        // Internal class names map directly onto paths under this root, which the existence check
        // for the generated class relies on.
        Path root = Paths.get(args[0]);
        List<Path> classes;
        try (Stream<Path> s = Files.walk(root)) {
            // The whole list is built and the walk's stream closed before any file is rewritten.
            classes = s.filter(p -> p.toString().endsWith(".class")).toList();
        }
        int changed = 0;
        for (Path file : classes) {
            ClassReader reader = new ClassReader(Files.readAllBytes(file));
            // Classes without the annotations are never written back.
            if (!isEntryPoint(reader)) continue;
            String name = reader.getClassName();
            String oldSuper = reader.getSuperName();
            int slash = name.lastIndexOf('/');
            String pkg = name.substring(0, slash + 1);
            // Example: com/ex/ui/Main gives com/ex/ui/Hilt_Main, and nested com/ex/Outer$Inner
            // gives com/ex/Hilt_Outer_Inner. In the default package lastIndexOf is -1, so pkg is
            // empty and the whole name is used.
            String newSuper = pkg + "Hilt_" + name.substring(slash + 1).replace('$', '_');
            // Already-converted classes are skipped and not counted, so a second run changes
            // nothing.
            if (oldSuper.equals(newSuper)) continue;
            // Fails rather than write a class whose new superclass has no class file under the
            // root.
            if (!Files.exists(root.resolve(newSuper + ".class"))) {
                throw new IllegalStateException(name + ": generated " + newSuper + " not found");
            }
            // With flags 0, ASM recomputes neither max stack/locals nor frames. Only type names
            // change, not the shape of any instruction, so the values that were read are written
            // back.
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
                @Override
                public void visit(int version, int access, String n, String signature,
                                  String superName, String[] interfaces) {
                    // The superName argument is dropped, and the generic signature is rewritten
                    // too, so that it names the same superclass as the header.
                    super.visit(version, access, n, replaceSuperInSignature(signature, newSuper),
                            newSuper, interfaces);
                }

                @Override
                public MethodVisitor visitMethod(int access, String n, String desc,
                                                 String signature, String[] exceptions) {
                    return new MethodVisitor(Opcodes.ASM9,
                            super.visitMethod(access, n, desc, signature, exceptions)) {
                        @Override
                        public void visitMethodInsn(int opcode, String owner, String mName,
                                                    String mDesc, boolean isInterface) {
                            // Every invokespecial whose owner is the old superclass is matched, in
                            // every method including constructors. Example: super.onCreate(b)
                            // compiled against android/app/Activity now names Hilt_X. Calls to the
                            // class's own private methods have the class itself as owner and are
                            // left as they are.
                            if (opcode == Opcodes.INVOKESPECIAL && owner.equals(oldSuper)) {
                                owner = newSuper;
                            }
                            super.visitMethodInsn(opcode, owner, mName, mDesc, isInterface);
                        }
                    };
                }
            }, 0);
            Files.write(file, writer.toByteArray());
            changed++;
        }
        System.out.println("HiltTransform: " + changed + " classes now extend their Hilt_ class");
    }

    /**
     * Parses only the class header and its annotations. Returning null from visitAnnotation skips
     * the annotation values, and the one-element array lets the anonymous visitor set the result.
     */
    private static boolean isEntryPoint(ClassReader reader) {
        boolean[] found = {false};
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                if (ENTRY_POINTS.contains(desc)) found[0] = true;
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return found[0];
    }

    /** Class signature = [type params] superclass interfaces*: swap the superclass part. */
    static String replaceSuperInSignature(String signature, String newSuper) {
        // A non-generic class has no signature, so null passes straight through.
        if (signature == null) return null;
        int i = 0;
        // A leading type-parameter list, whose bounds contain ';', is skipped past its matching
        // '>'.
        if (signature.charAt(0) == '<') i = skip(signature, 0, '<', '>');
        int end = i;
        int depth = 0;
        // Scans the superclass type up to the ';' at nesting depth 0. Example:
        // "<T:Ljava/lang/Object;>Lcom/ex/Base<TT;>;Ljava/io/Serializable;" keeps the ';' inside
        // "<TT;>" at depth 1 and becomes
        // "<T:Ljava/lang/Object;>Lcom/ex/Hilt_X;Ljava/io/Serializable;". Type arguments of the old
        // superclass are not carried over.
        while (true) {
            char c = signature.charAt(end++);
            if (c == '<') depth++;
            else if (c == '>') depth--;
            else if (c == ';' && depth == 0) break;
        }
        return signature.substring(0, i) + "L" + newSuper + ";" + signature.substring(end);
    }

    /**
     * Expects s.charAt(from) to be open and returns the index just past the close that balances
     * it. A string without that close runs off its end and throws.
     */
    private static int skip(String s, int from, char open, char close) {
        int depth = 0;
        for (int i = from; ; i++) {
            if (s.charAt(i) == open) depth++;
            else if (s.charAt(i) == close && --depth == 0) return i + 1;
        }
    }
}
