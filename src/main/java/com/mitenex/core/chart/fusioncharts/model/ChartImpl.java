package com.mitenex.core.chart.fusioncharts.model;

/**
 * 图表数据模型（id、name、value、valuex、valuey、valuez），由ChartModelImpl.clone构造。
 */
public class ChartImpl extends ChartModelImpl {
}
