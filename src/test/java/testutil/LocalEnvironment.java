/*
 * Makes every later StreamExecutionEnvironment.getExecutionEnvironment() call build a local,
 * attached environment and hand each job client it submits to the caller's list of futures.
 * uninstall() restores the default lookup, so install and uninstall bracket a test. The class
 * extends StreamExecutionEnvironment only to reach its protected static context-environment
 * methods.
 */
package testutil;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.apache.flink.api.common.JobExecutionResult;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.configuration.DeploymentOptions;
import org.apache.flink.core.execution.JobClient;
import org.apache.flink.core.execution.JobListener;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;

/**
 * Makes each job's getExecutionEnvironment() run locally and hand over its submitted job, to be cancelled: the
 * first future not yet complete gets it.
 */
public final class LocalEnvironment extends StreamExecutionEnvironment {

	public static void install(List<CompletableFuture<JobClient>> submitted) {
		initializeContextEnvironment(configuration -> {
			Configuration local = new Configuration(configuration);
			local.set(DeploymentOptions.TARGET, "local");
			local.set(DeploymentOptions.ATTACHED, true);
			StreamExecutionEnvironment env = new StreamExecutionEnvironment(local);
			env.registerJobListener(new JobListener() {
				@Override
				public void onJobSubmitted(JobClient jobClient, Throwable throwable) {
					// complete() returns false on a future that is already done, so findFirst
					// stops at the first open future. When no future is open, the client is
					// dropped.
					submitted.stream().filter(f -> f.complete(jobClient)).findFirst();
				}

				@Override
				public void onJobExecuted(JobExecutionResult result, Throwable throwable) {
				}
			});
			return env;
		});
	}

	public static void uninstall() {
		resetContextEnvironment();
	}
}
