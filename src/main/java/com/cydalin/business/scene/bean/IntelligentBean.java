/*
 * A device condition holder: a device id plus a list of CndBean conditions, tied together by the
 * asso value. clone copies the condition list, and recurses into nested beans when dev_id is
 * "group". getOperationStatus turns the conditions into a short status text joined by "/".
 */
package com.cydalin.business.scene.bean;

import com.cydalin.business.scene.display.SceneTextUtil;

import java.util.ArrayList;

public class IntelligentBean implements Cloneable{
	/**
	 * These are mutable static ints, not constants; asso starts at 1, the same value as WITH.
	 */
	public static int WITH = 1;
	public static int OR = 2;
	public int id;
	public String dev_id;
	public ArrayList<CndBean> cnd;
	public int asso ;

	public IntelligentBean(String dev_id){
		cnd = new ArrayList<>();
		asso = 1;
		// Each new bean takes its id from SceneTextUtil.nextUniqueIdB rather than from the caller.
		id = SceneTextUtil.nextUniqueIdB();
		this.dev_id = dev_id;
	}

	public void addCndBean(CndBean cndBean){
		cnd.add(cndBean);
	}

	public void addCndBean(String key , int cmd , Object val){
		cnd.add(new CndBean(key, cmd, val));
	}

	public void clearCndBean(){
		cnd.clear();
	}

	@Override
	public IntelligentBean clone() throws CloneNotSupportedException {
		IntelligentBean cloneBean= (IntelligentBean)super.clone();
		cloneBean.id = id;
		cloneBean.dev_id = dev_id;
		// A fresh list is needed because super.clone copies only the reference, which would leave
		// both beans sharing one condition list.
		cloneBean.cnd = new ArrayList<>();
		for(int i = 0; i < cnd.size(); i++) {
			// dev_id must be non-null whenever cnd has entries, since equals is called on it.
			if(dev_id.equals("group")) {
				CndBean cloneCnd = cnd.get(i).clone();
				// For a group, each condition's val must be an ArrayList of IntelligentBean; every
				// nested bean is cloned in turn, so nested groups are copied at each depth.
				ArrayList<IntelligentBean> beans = (ArrayList<IntelligentBean>)cnd.get(i).val;
				ArrayList<IntelligentBean> list = new ArrayList<>();
				for(int j = 0; j < beans.size(); j++) {
					list.add(beans.get(j).clone());
				}
				cloneCnd.val = list;
				cloneBean.cnd.add(cloneCnd);
			} else {
				cloneBean.cnd.add(cnd.get(i).clone());
			}
		}
		
		return cloneBean;
	}

	/**
	 * Returns the live list, so changes made by the caller alter this bean's conditions.
	 */
	public ArrayList<CndBean> getCndList(){
		return cnd;
	}
	
	public ArrayList<CndBean> getCndListClone() throws CloneNotSupportedException{
		ArrayList<CndBean> ret = new ArrayList<>();
		for(int i = 0; i < cnd.size(); i++) {
			ret.add(cnd.get(i).clone());
		}
		return ret;
	}
	
	/**
	 * A null argument becomes an empty list, so cnd stays non-null afterwards. Any other list is
	 * stored as given and stays shared with the caller.
	 */
	public void setCndList(ArrayList<CndBean> arg){
		if(arg == null){
			cnd = new ArrayList<>();
		}else{
			cnd = arg;
		}
	}
	/**
	 * Each condition adds one label, with "/" before every condition after the first. A key not
	 * matched below adds nothing but still gets its separator. For example, temp with cmp 2 and
	 * val 25.0, followed by humi with cmp 3 and val "60", gives "温度>25℃/湿度<60%".
	 */
	public String getOperationStatus() {
		StringBuffer stringBuffer = new StringBuffer();
		for(int i=0;i<cnd.size();i++)
		{
			CndBean cndBean = cnd.get(i);
			if(i>0){
				stringBuffer.append("/");
			}
			if(cndBean.key.equals("security")){
				// Going through String.valueOf and Double lets val be a number or a numeric
				// string; 1, 1.0 and "1" all become 1. For security, a value other than 1 or 2
				// appends nothing.
				switch (Double.valueOf(String.valueOf(cndBean.val)).intValue()){
					//1-撤防，2-布防
					case 1:
						stringBuffer.append("撤防");
						break;
					case 2:
						stringBuffer.append("布防");
						break;
				}
			}else if(cndBean.key.equals("value")){
				//对于人体感应器，1，有人，其他，没人
				if(Double.valueOf(String.valueOf(cndBean.val)).intValue()==1){
					stringBuffer.append("有人");
				}else{
					stringBuffer.append("没人");
				}
			}else if(cndBean.key.equals("temp")){
				stringBuffer.append("温度");
				// A cmp outside 1 to 5 writes no operator, so only the name and the value appear.
				switch (cndBean.cmp){
					case 1:
						stringBuffer.append("=");
						break;
					case 2:
						stringBuffer.append(">");
						break;
					case 3:
						stringBuffer.append("<");
						break;
					case 4:
						stringBuffer.append(">=");
						break;
					case 5:
						stringBuffer.append("<=");
						break;
				}
				stringBuffer.append(Double.valueOf(String.valueOf(cndBean.val)).intValue()+"℃");
			}else if(cndBean.key.equals("humi")){
				stringBuffer.append("湿度");
				switch (cndBean.cmp){
					case 1:
						stringBuffer.append("=");
						break;
					case 2:
						stringBuffer.append(">");
						break;
					case 3:
						stringBuffer.append("<");
						break;
					case 4:
						stringBuffer.append(">=");
						break;
					case 5:
						stringBuffer.append("<=");
						break;
				}
				stringBuffer.append(Double.valueOf(String.valueOf(cndBean.val)).intValue()+"%");
			}else if(cndBean.key.equals("switch_state")){
				if(Double.valueOf(String.valueOf(cndBean.val)).intValue()==1){
					stringBuffer.append("开");
				}else{
					stringBuffer.append("关");
				}
			}
		}
		return stringBuffer.toString();
	}

}
