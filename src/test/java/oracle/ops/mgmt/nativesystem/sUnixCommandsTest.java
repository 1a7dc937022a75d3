/*
 * Checks the sUnixCommands constants by running lines built from them through SH in a fresh
 * temporary folder, then comparing the exit status and the trimmed stdout with expected values.
 * Every test goes through sh, which keeps the stdout of its latest call in out, so each check on
 * out must follow the call it tests. The tests rely on the host: GNU tools, Linux /proc, ssh and
 * rsh to localhost, and the cluster utilities.
 */
package oracle.ops.mgmt.nativesystem;

import static org.junit.Assert.*;

import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Runs the composed lines through SH, as the package's classes do, and checks what they did
public class sUnixCommandsTest implements sUnixCommands
{
    /**
     * Gives each test its own empty directory, and every sh call runs there.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Overwritten by every sh call, so a value still needed must be copied first, as host is.
     */
    private String out;

    // Runs line in the temporary folder with stdin closed; keeps its trimmed stdout in out
    private int sh(String line) throws Exception
    {
        Process p = new ProcessBuilder(SH, "-c", line).directory(tmp.getRoot())
            .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // With stdin closed, a command that reads input sees end of input instead of waiting.
        p.getOutputStream().close();
        // Reading all of stdout before waitFor keeps a full pipe from stalling the child. Stderr
        // goes to the console and is not captured.
        out = new String(p.getInputStream().readAllBytes()).trim();
        return p.waitFor();
    }

    @Test
    public void localShell() throws Exception
    {
        // With umask 027, group write and all other bits are masked, so the symbolic form is
        // u=rwx,g=rx,o=. pwd proves ROOT_DIR is /.
        assertEquals(0, sh(KSH + " -c '" + CD + " " + ROOT_DIR + "; " + UMASK + " 027; pwd; "
            + UMASK_S_FLAG + "'"));
        assertEquals("/\nu=rwx,g=rx,o=", out);
        assertEquals(0, sh(TRUE));
    }

    @Test
    public void filesAndDirectories() throws Exception
    {
        assertEquals(0, sh("echo data > f && " + CHMOD + " 666 f && " + MKDIR_PM + "750 a/b && "
            + CP + " f a/b/g && " + MV + " a/b/g a/h && " + LN + " a/h l && " + CAT + " l && "
            + CHGRP + " daemon a/h && ls a/b && stat -c %a%G a/b a/h"));
        assertEquals("data\n750root\n666daemon", out);
        // RM must succeed on a missing file, and RMDIR must fail on the non-empty a. RMDIRP
        // removes c/d/e with its parents, so ls prints a f l. After RMDIRRECURSE a, it prints f l.
        assertEquals(0, sh(RM + " missing && ! " + RMDIR + " a && " + MKDIR + " c/d/e && "
            + RMDIRP + " c/d/e && ls && " + RMDIRRECURSE + " a && ls"));
        assertEquals("a\nf\nl\nf\nl", out);
    }

    @Test
    public void treeCopyThroughPipe() throws Exception
    {
        sh(MKDIR + " src/a/b dst; echo x > src/.dot; echo y > src/a/b/f; " + CHMOD + " 640 src/a/b/f");
        // The .dot entry and mode 640 in the expected output show that hidden files and
        // permissions survive the copy.
        assertEquals(0, sh(CD + " src; " + FIND + " ." + FIND_CPIO_ARGS + " " + CMD_PIPE + " "
            + CPIO_OAC + CMD_PIPE + " (" + CD + " ../dst; " + CPIO_IDMUC + ")"));
        assertEquals(0, sh(LS + LS_1A_OPT + "dst && stat -c %a dst/a/b/f && cat dst/a/b/f"));
        assertEquals(".dot\na\n640\ny", out);

        // GNU tar applies -X only to the names that follow it, so it goes before -T
        sh("touch f1 f2 f3; ls f* > list; echo f3 > excl");
        // list holds f1 f2 f3 and excl drops f3, so only f1 and f2 come back after the removal.
        assertEquals(0, sh(TAR_CMD + " " + TAR_ARGS_CF + TAR_ARG_P + " t.tar " + TAR_ARG_X
            + " excl " + TAR_ARG_I + " list && " + RM + " f1 f2 f3 && "
            + TAR_CMD + " " + TAR_ARGS_XF + TAR_ARG_P + " t.tar && ls f*"));
        assertEquals("f1\nf2", out);

        // The result a b shows SORT_OPT orders the names and drops the repeated b.
        assertEquals(0, sh("printf 'b\\na\\nb\\n' " + CMD_PIPE + " " + SORT_CMD + SORT_OPT
            + CMD_PIPE + " " + XARGS_CMD + " echo"));
        assertEquals("a b", out);
    }

    @Test
    public void nodeFacts() throws Exception
    {
        assertEquals(0, sh(HOSTNAME_CMD));
        assertEquals(Files.readString(Path.of("/proc/sys/kernel/hostname")).trim(), out);

        assertEquals(0, sh(DF + " ."));
        // The second line is the first data row. Its first field is the filesystem and its second
        // field is the size in blocks.
        String[] row = out.split("\n")[1].split(" +");
        FileStore store = Files.getFileStore(tmp.getRoot().toPath());
        assertEquals(store.name(), row[0]);
        // Bytes divided by 1024 must equal df's size column, so DF must report 1K blocks. For
        // example, 10737418240 bytes gives 10485760.
        assertEquals(store.getTotalSpace() / 1024, Long.parseLong(row[1]));

        assertEquals(0, sh(PING_CMD + PING_ARGS + "3 localhost"));
        // The .invalid domain never resolves, so ping must fail.
        assertNotEquals(0, sh(PING_CMD + PING_ARGS + "3 nosuchnode.invalid"));
    }

    // Without user equivalence ssh must fail at once, not wait for a password
    @Test(timeout = 60000)
    public void remoteCommandAndCopy() throws Exception
    {
        String ssh = SSH_CMD + NO_FALLBACK_TO_RSH + NO_PW_AUTHENTICATION
            + STRICT_HOST_KEY_CHECKING + NUM_PW_PROMPTS;
        sh(HOSTNAME_CMD);
        String host = out;
        assertEquals(0, sh(ssh + "localhost " + HOSTNAME_CMD));
        assertEquals(host, out);
        // nobody has no key, so ssh must fail without prompting.
        assertNotEquals(0, sh(ssh + "nobody@localhost " + HOSTNAME_CMD));
        assertEquals(0, sh(RSH_CMD + " localhost " + HOSTNAME_CMD));
        assertEquals(host, out);

        // The leading space separates the source file. The target is this same folder, so g and h
        // land where cat reads them.
        String dir = " localhost:" + tmp.getRoot();
        assertEquals(0, sh("echo data > f && " + SCP_CMD + " f" + dir + "/g && "
            + RCP_CMD + " f" + dir + "/h && cat g h"));
        assertEquals("data\ndata", out);
    }

    @Test
    public void privateInterconnectName() throws Exception
    {
        for (String node : new String[] {"node1", "node2"})
        {
            // Both utilities must give the node name with -priv appended.
            assertEquals(0, sh(SUN_CLUSTER_INFO_UTL + SUN_PRIVATELINK_NAME_OPT + node));
            assertEquals(node + "-priv", out);
            assertEquals(0, sh(ORCL_CLUSTER_INFO_UTL + ORCL_PRIVATELINK_NAME_OPT + node));
            assertEquals(node + "-priv", out);
        }
    }
}
