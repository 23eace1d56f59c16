package com.cydalin.core.gpb.communitcation.exception;

/**
 * 处理器异常: ProcessorManager reports a failure of its reader or writer with this type.
 */
public class ProcessorException extends Exception {

	public ProcessorException(Exception e) {
		super(e);
	}

}
