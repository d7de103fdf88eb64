/*
 * Unchecked exception that carries only a job id, read back via getJobId; no message or cause is
 * set.
 */
package com.beltavia.taxcloud.datamodel.exception;

public class ConflictingRequestException
extends RuntimeException
{
	private final String jobId;

	public ConflictingRequestException(final String jobId)
	{
		this.jobId = jobId;
	}

	public String getJobId()
	{
		return jobId;
	}
}
