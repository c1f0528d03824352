package ai.cynobex.mobile.shared.platform

/**
 * Availability of the debug trace export: not on the web, and not on a managed
 * deployment, where the traces stay manager-mediated.
 */
fun isDebugExportAvailable(): Boolean = !isWeb() && !isManagedDeployment()
