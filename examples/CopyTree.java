/*
 * Builds one shell line that runs FIND with FIND_CPIO_ARGS inside SRC and pipes the names through
 * CPIO_OAC into ssh to NODE, where DST is made and CPIO_IDMUC unpacks there. It runs under SH and
 * exits with that line's status.
 */
import oracle.ops.mgmt.nativesystem.sUnixCommands;

/**
 * Copies a folder tree to a folder on a node, the way the package composes it.
 * From the root, after the build: java -cp target/classes examples/CopyTree.java SRC NODE DST
 */
public class CopyTree implements sUnixCommands
{
    public static void main(String[] args) throws Exception
    {
        // The ssh option constants are joined with no separators, so each must carry its own
        // spacing.
        String line = CD + " " + args[0] + "; " + FIND + " ." + FIND_CPIO_ARGS + " " + CMD_PIPE
            + " " + CPIO_OAC + CMD_PIPE + " " + SSH_CMD + NO_FALLBACK_TO_RSH + NO_PW_AUTHENTICATION
            + STRICT_HOST_KEY_CHECKING + NUM_PW_PROMPTS + args[1] + " \"" + MKDIR + " " + args[2]
            + "; " + CD + " " + args[2] + "; " + CPIO_IDMUC + "\"";
        System.exit(new ProcessBuilder(SH, "-c", line).inheritIO().start().waitFor());
    }
}
