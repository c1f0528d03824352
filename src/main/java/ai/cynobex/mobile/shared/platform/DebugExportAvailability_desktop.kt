package ai.cynobex.mobile.shared.platform

import java.io.File

/**
 * A CYNOBEXManager-deployed container has `/app/agent` or `/app/.cynobex_manager`; either
 * directory being present marks a managed deployment.
 */
fun isManagedDeployment(): Boolean =
    File("/app/agent").isDirectory || File("/app/.cynobex_manager").isDirectory
