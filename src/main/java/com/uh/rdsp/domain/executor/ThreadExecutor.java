/*
 * Marks an Executor as the job-running type, adding no methods.
 */
package com.uh.rdsp.domain.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {

}
