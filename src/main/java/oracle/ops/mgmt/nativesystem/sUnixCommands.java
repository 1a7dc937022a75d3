package oracle.ops.mgmt.nativesystem;

/**
 * Interface containing all the native unix commands and extra args being used
 * in all the different classes under oracle.ops.mgmt.nativesystem.
 */

public interface sUnixCommands
{
    // Commands used to launch external commands
    public static final String SH = "/bin/sh";
    public static final String KSH = "/usr/bin/ksh";
    
    public static final String SSH_CMD = "/usr/bin/ssh";
    public static final String SCP_CMD = "/usr/bin/scp";
    /**
     * Stops ssh from dropping to the insecure rsh protocol when an ssh connection cannot be made.
     */
    public static final String NO_FALLBACK_TO_RSH =
      " -o FallBackToRsh=no ";
    /**
     * Rules out password logins so ssh never waits for typed input.
     */
    public static final String NO_PW_AUTHENTICATION =
      " -o PasswordAuthentication=no ";
    
    // require the host key of every node to be known
    public static final String STRICT_HOST_KEY_CHECKING =
      " -o StrictHostKeyChecking=yes ";
    
    // Do not let ssh prompt for a password; the command succeeds only if
    // user equivalence to the host has already been set up
    public static final String NUM_PW_PROMPTS =
      " -o NumberOfPasswordPrompts=0 ";
    public static final String RSH_CMD = "/usr/bin/rsh";
    public static final String RCP_CMD = "/usr/bin/rcp";
    public static final String CP = "/bin/cp -p";
    public static final String MV = "/bin/mv -f";
    // Use -f with rm so that missing files are silently ignored
    public static final String RM = "/bin/rm -f";
    public static final String MKDIR = "/bin/mkdir -p";
    /**
     * Ends in "-m " so the mode must come next, then the directory name.
     */
    public static final String MKDIR_PM = "/bin/mkdir -p -m ";    // Add mode and dirname

    
    // Remove an empty directory together with its empty parent directories
    public static final String RMDIRP = "/bin/rmdir -p";
    
    // Remove a single empty directory
    public static final String RMDIR = "/bin/rmdir";
    
    /**
     * Unlike RMDIR and RMDIRP, this removes non-empty trees and reports no error for missing
     * paths.
     */
    public static final String RMDIRRECURSE = "/bin/rm -rf";

    // For creating symlinks
    public static final String LN = "/bin/ln -fs";      // Add Target and Linkname
    
    public static final String CAT = "/bin/cat";
    public static final String DF = "/bin/df -k";
    public static final String TRUE = "/bin/true";      // Always evaluate to true
    public static final String CHMOD = "/bin/chmod";    // Add mode and file/dir
    public static final String LIBRARY_PATH = "LD_LIBRARY_PATH";
    
    // Tar command that archives the files listed on stdin (-T -) and writes
    // the archive to stdout
    public static final String CPIO_OAC = "/bin/tar cfpPZ - -T - ";
    
    // Tar command that extracts an archive read from stdin
    public static final String CPIO_IDMUC = "/bin/tar xfBpPZ - ";

    /**
     * cd, umask and umask -S are shell builtins, so they carry no path and must run inside a
     * shell.
     */
    public static final String CD = "cd";
    
    public static final String ROOT_DIR = "/";
    
    public static final String HOSTNAME_CMD = "/bin/hostname";

    // Sun cluster command to get the private interconnect name of a node
    public static final String SUN_CLUSTER_INFO_UTL = "/usr/cluster/bin/scha_cluster_get";
    /**
     * Padded with spaces so it can sit directly between the utility path and the node name.
     */
    public static final String SUN_PRIVATELINK_NAME_OPT
        = " -O PRIVATELINK_HOSTNAME_NODE ";

    // Oracle cluster utility to get the private interconnect name of a node
    public static final String ORCL_CLUSTER_INFO_UTL = "/opt/ORCLcluster/bin/clspvtname";
    public static final String ORCL_PRIVATELINK_NAME_OPT = " -n ";

    
    // Tar utility 
    public static final String TAR_CMD =  "/bin/tar";
    
    // Tar arguments
    public static final String TAR_ARGS_CF = "cf";
    public static final String TAR_ARGS_XF = "xf";
    public static final String TAR_ARG_X = "-X";
    /**
     * -T makes tar read the member names from the file that follows.
     */
    public static final String TAR_ARG_I = "-T";
    /**
     * A single letter meant to join the cf or xf bundle so permissions are kept.
     */
    public static final String TAR_ARG_P = "p";

    public static final String CMD_PIPE = "|";

    public static final String PING_CMD = "/bin/ping ";
    /**
     * Sends one packet; the deadline in seconds must be appended.
     */
    public static final String PING_ARGS = " -c 1 -w ";
    public static final String XARGS_CMD = "/usr/bin/xargs";

    // cmd to perform ls
    public static final String LS = "/bin/ls";
    /**
     * One entry per line, including dot files but not . and ..
     */
    public static final String LS_1A_OPT = " -1A ";

    // cmd to pass the files transfered through a sort filter for removing
    // duplicates
    public static final String SORT_CMD = "/bin/sort";
    public static final String SORT_OPT = " -u ";
    
    public static final String UMASK = "umask";

    public static final String UMASK_S_FLAG = "umask -S";

    public static final String CHGRP = "/bin/chgrp";
    
    public static final String FIND = "/usr/bin/find";
    /**
     * -depth prints a directory's contents before the directory itself.
     */
    public static final String FIND_CPIO_ARGS = " -depth -print";
}
