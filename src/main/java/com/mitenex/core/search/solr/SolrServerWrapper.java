package com.mitenex.core.search.solr;

/**
 * SolrServerFactory所管理的solr server的包装类型（目前仅作为类型使用）。
 */
public class SolrServerWrapper {
}
