/*
 * Contract for opening JCR sessions on a named workspace and for setting up and shutting down the
 * repository through initialize, prepare and shutdown.
 */
package com.mitenex.core.documentlibrary.jcr;

import com.mitenex.core.props.PropsUtil;

import javax.jcr.RepositoryException;
import javax.jcr.Session;

public interface JCRFactory {
	
	/**
	 * Read from properties once, when the interface is initialized, and constant after that.
	 */
	public static final String WORKSPACE_NAME = PropsUtil.get("jcr.workspace.name");
	
	public static final String NODE_DOCUMENTLIBRARY = PropsUtil.get("jcr.node.documentlibrary");

	public Session createSession(String workspaceName) throws RepositoryException;

	public void initialize() throws RepositoryException;

	public void prepare() throws RepositoryException;

	public void shutdown();
	
}
