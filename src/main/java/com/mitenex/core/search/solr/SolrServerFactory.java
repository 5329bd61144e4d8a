package com.mitenex.core.search.solr;

import java.util.List;

import org.apache.solr.client.solrj.SolrServer;

/***
 * solr server工厂方法
 */
public interface SolrServerFactory {

	/**
	 * 获取存活的servers
	 * 
	 * @return
	 */
	public List<SolrServerWrapper> getLiveServers();

	/**
	 * 获取死亡的servers
	 * 
	 * @return
	 */
	public List<SolrServerWrapper> getDeadServers();

	/**
	 * 启动服务
	 * 
	 * @param server
	 */
	public void startServer(SolrServerWrapper server);

	/**
	 * 停止服务
	 * 
	 * @param server
	 */
	public void killServer(SolrServerWrapper server);

	/**
	 * 获取活着的server
	 * 
	 * @param server
	 * @return
	 */
	public SolrServer getLiveServer(SolrServerWrapper server);

	/**
	 * 获取死亡的server
	 * 
	 * @param server
	 * @return
	 */
	public SolrServer getDeadServer(SolrServerWrapper server);

}
