package com.lanvovia.application.policy;
import com.lanvovia.application.cluster.ClusterUtil;
import com.lanvovia.application.common.ConfigXmlUtil;
import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.PolicyOutputConfig;
import com.lanvovia.application.hibernate.tables.PolicyRule;
import com.lanvovia.application.hibernate.tables.Policymastercategory;
import com.lanvovia.application.hibernate.tables.PolicymastercategoryId;
import com.lanvovia.application.hibernate.tables.Resourcegroups;
import com.lanvovia.application.hibernate.tables.SysVariable;
import com.lanvovia.application.hibernate.util.DbUtil;
import com.lanvovia.application.profiler.uiUtil.ResourceUtilImpl;
import com.lanvovia.application.risk.util.CategoryUtilImpl;
import com.lanvovia.application.snyper.EventAttributeBean;
import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.dao.PolicyLastEventAnalyzedDAO;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PolicyUtil implements PolicyConstants{
	final private static Logger LOGGER = LogManager.getLogger();
	
	
	/**
	 * Copies the policy with id policyIdparent onto every child resource group of
	 * resourceGroupParentId, creating or overwriting one policy per child, and returns "No Child
	 * to update" when the parent group is missing or has no children.
	 */
	public static String updatePolicyForChildRG2(Long policyIdparent,Long resourceGroupParentId){
		
		LOGGER.debug("updatePolicyForParentRG ");			
		Resourcegroups rgparent = ResourceUtilImpl.getResourceGroupForId(resourceGroupParentId);		
			List<Resourcegroups> childRgs =null;				
			boolean updateChild=false;
			if(rgparent != null){
				 childRgs = ResourceUtilImpl.getChildRGFormParentRgId(resourceGroupParentId);
				 if(childRgs != null && !childRgs.isEmpty()){
					 updateChild=true;
				 }
			}
		
			// Returns before the reference policy is loaded, so no policy lookup happens when
			// there is nothing to copy to.
			if(!updateChild){
				LOGGER.debug("updatePolicyForParentRG No child to update ");				
				return "No Child to update";
			}
			String status="";
			
		   // The reference policy is read once and shared by every child iteration, so every child
		   // receives the same field values.
		   PolicyMaster refPolicy = PolicyUtil.getPolicyForPolicyId(policyIdparent);			   
		   for(Resourcegroups childRG :childRgs){
				 HashMap<String, PolicyMaster> toBeupdatedPolicies = PolicyUtil.getPolicyMasterMapListfromRgId(childRG.getId());
				 // The parent's own "-<parentId>" suffix is stripped so the child name can be
				 // matched either bare or suffixed with the child group id; e.g. "Login Burst-12"
				 // under parent 12 becomes "Login Burst", and for child 34 the suffixed form is
				 // "Login Burst-34".
				 String refPolicyname= refPolicy.getName().replaceAll("-"+resourceGroupParentId,"").trim();
				 String refPolicynameRG= refPolicyname+"-"+childRG.getId();
				 // A child counts as already having this policy if either the bare or the suffixed
				 // name is present; only when neither matches is a new copy created.
				 if(!toBeupdatedPolicies.containsKey(refPolicyname) && !toBeupdatedPolicies.containsKey(refPolicynameRG)){//new policy
			    	 PolicyMaster pm = new PolicyMaster();
			    	 pm.setName(refPolicynameRG);
			    	 pm.setResourceGroupId(childRG.getId());
			    	 pm.setAggregatescore(refPolicy.isAggregatescore());
			    	 pm.setBaseValue(refPolicy.getBaseValue());
			    	 pm.setCategory(refPolicy.getCategory());
			    	 pm.setChildPolicy(refPolicy.isChildPolicy());					    	 	
			    	 pm.setClearScratch(refPolicy.isClearScratch());
			    	 pm.setConfigWorkflowName(refPolicy.getConfigWorkflowName());
			    	 pm.setCreatedBy(refPolicy.getCreatedBy());
			    	 pm.setCreatedOn(refPolicy.getCreatedOn());
			    	 pm.setCriticality(refPolicy.getCriticality());
			    	 pm.setDashboardDisplay(false); 					    	 	
			    	 pm.setDescription(refPolicy.getDescription());
			    	 pm.setDeviationClass(refPolicy.getDeviationClass());
			    	 pm.setDeviationField(refPolicy.getDeviationField());
			    	 pm.setDirectHql(refPolicy.isDirectHql());
			    	 pm.setDirectiveConfig(refPolicy.getDirectiveConfig());
			    	 pm.setEmailTemplateId(refPolicy.getEmailTemplateId());
			    	 pm.setEmailaggregation(refPolicy.getEmailaggregation());
			    	 pm.setFunctionConfig(refPolicy.getFunctionConfig());
			    	 pm.setFunctionEnabled(refPolicy.isFunctionEnabled());
			    	 pm.setCategoryid(refPolicy.getCategoryid());
			    	 pm.setInitiateWorkflow(refPolicy.isInitiateWorkflow());   
			    	 pm.setInexecution(refPolicy.isInexecution());
			    	 pm.setJobParameters(refPolicy.getJobParameters());
			    	 pm.setJoinGroup(refPolicy.getJoinGroup());
			    	 pm.setLastUpdated(refPolicy.getLastUpdated());
			    	 pm.setMaxresults(refPolicy.getMaxresults());
			    	 pm.setNotify(refPolicy.isNotify());
			    	 pm.setOutputConfigs(refPolicy.getOutputConfigs());
			    	 pm.setOwner(refPolicy.getOwner());
			    	 pm.setParentPolicyId(refPolicy.getParentPolicyId());
			    	 pm.setRealtimecheck(refPolicy.isRealtimecheck());
			    	 pm.setRemediator(refPolicy.getRemediator());
			    	 pm.setResources(refPolicy.getResources());
			    	 pm.setReturnEntityField(refPolicy.getReturnEntityField());
			    	 pm.setRiskthreatid(refPolicy.getRiskthreatid());
			    	 pm.setTargetWorkflow(refPolicy.getTargetWorkflow());
			    	 pm.setType(refPolicy.getType());				    					    	 		    	
			    	 pm.setUpdatedBy(refPolicy.getUpdatedBy());
			    	 pm.setViolation(refPolicy.getViolation());
			    	 pm.setViolator(refPolicy.getViolator());
			    	 pm.setWatchlistIds(refPolicy.getWatchlistIds());
			    	 pm.setWatchlistPolicy(refPolicy.isWatchlistPolicy());
			    	 pm.setWatchlists(refPolicy.getWatchlists());
			    	 pm.setWeight(refPolicy.getWeight());
			    	 // The resource type is the one field taken from the child group instead of
			    	 // the reference policy.
			    	 pm.setResourcetype(childRG.getType()); //set the resoureType from resource group type field.
			    	 pm.setSuspectcheckslistid(refPolicy.getSuspectcheckslistid());
			    	 pm.setSuspectconfig(refPolicy.getSuspectconfig());	
			    	 // A blank or missing signature on the reference policy draws a fresh value
			    	 // from the shared counter, so each new child copy gets a distinct signature.
			    	 pm.setSignatureid(refPolicy.getSignatureid()==null || refPolicy.getSignatureid().isEmpty()?getSignatureId():refPolicy.getSignatureid());
			    	 
			    	 
			    	 List<PolicyRule> chilPolicyRules = new ArrayList<PolicyRule>();	
			    	 if(!refPolicy.getRules().isEmpty()){		    		 
			    		 for(PolicyRule pOrigRule : refPolicy.getRules()){					    		
			    			 PolicyRule newRuel = new PolicyRule();	
			    			 	LOGGER.debug("updatePolicyForParentRG adding rule "+pOrigRule.getCondition());
			    			 	newRuel.setCondition(pOrigRule.getCondition());
					    		newRuel.setDestField(pOrigRule.getDestField());
					    		newRuel.setDestObject(pOrigRule.getDestObject());
					    		newRuel.setDeviationFlag(pOrigRule.getDeviationFlag());
					    		newRuel.setField(pOrigRule.getField());
					    		newRuel.setFunctionLeftParameters(pOrigRule.getFunctionLeftParameters());
					    		newRuel.setFunctionLeftString(pOrigRule.getFunctionLeftString());
					    		newRuel.setFunctionRightParameters(pOrigRule.getFunctionRightParameters());
					    		newRuel.setFunctionRightString(pOrigRule.getFunctionRightString());
					    		newRuel.setGroup(pOrigRule.getGroup());
					    		newRuel.setParentGroup(pOrigRule.getParentGroup());
					    		newRuel.setGroupBy(pOrigRule.getGroupBy());
					    		newRuel.setHavingClause(pOrigRule.getHavingClause());
					    		newRuel.setJoinCondition(pOrigRule.getJoinCondition());
					    		newRuel.setLogicalCondition(pOrigRule.getLogicalCondition());
					    		newRuel.setObject(pOrigRule.getObject());
					    		newRuel.setRuleType(pOrigRule.getRuleType());
					    		newRuel.setSelectClause(pOrigRule.getSelectClause());
					    		newRuel.setValue(pOrigRule.getValue());
					    		newRuel.setVariation(pOrigRule.getVariation());
					    		// pm has not been saved yet at this point, so the id copied here
					    		// is whatever pm holds before its first save.
					    		newRuel.setPolicyId(pm.getId());
					    		chilPolicyRules.add(newRuel);
			    		 }
			    	 }		    	 			    	 
			    	 pm.setRules(chilPolicyRules);
			    	 
			    	
		    		String hql = refPolicy.getHql();
		    		if(hql != null){
		    			// Rewrites the table name in the copied HQL so it refers to this child's
		    			// resource group id instead of the parent's.
		    			hql = hql.replaceAll("\"(\\\\bActivityfreqnwtime)\\\\w+\\\\b\"", "Activityfreqnwtime"+pm.getResourceGroupId());
		    			pm.setHql(hql);
		    		}					    		
			    	 
			    	// The first save gives pm its id, which the category rows below need for their
			    	// composite key.
			    	DbUtil.saveTable(pm);
				    	 
				    	 // Only when the copy ended up with no output configs does it get a new
				    	 // one built from the reference policy's first entry; any further entries
				    	 // on the reference policy are not copied.
				    	 if((pm.getOutputConfigs()==null ||  pm.getOutputConfigs().isEmpty()) && refPolicy.getOutputConfigs()!=null && !refPolicy.getOutputConfigs().isEmpty()){
				    		 List<PolicyOutputConfig> outputConfigs  = new ArrayList<>();				    		 
				    		 
				    		 PolicyOutputConfig poc =refPolicy.getOutputConfigs().get(0);
				    		 PolicyOutputConfig pocChild = new PolicyOutputConfig();
				    		 pocChild.setDatasourceId(poc.getDatasourceId());
				    		 pocChild.setDml(poc.getDml());
				    		 pocChild.setEnabled(poc.isEnabled());
				    		 pocChild.setOutputFields(poc.getOutputFields());
				    		 pocChild.setOutputFormat(poc.getOutputFormat());
				    		 outputConfigs.add(pocChild);
				    		 pm.setOutputConfigs(outputConfigs);
				    		 
				    	 }
				    	 
				    	DbUtil.saveTable(pm);	
				    	 // Category is a comma-separated list; each entry yields one
				    	 // Policymastercategory row keyed by the policy id and that category's id,
				    	 // e.g. "A,B" yields two rows.
				    	 String cats[] =refPolicy.getCategory().trim().split(",");
				    	 for(String cat : cats){	 
				    		 	Policymastercategory pmc = new Policymastercategory(new PolicymastercategoryId(pm.getId(),
		                                CategoryUtilImpl.getCategoryId(cat)));
				    		 	pmc.setCategory(cat);
				    		 	pmc.setRiskthreatid(pm.getRiskthreatid());
				    		 	pmc.setRisktypeid(pm.getRiskTypeId());
				            	
				    		 	DbUtil.saveTableForClustering(pmc,ClusterUtil.getResourceDatabase());
				    		                
				    	 }
				    	 DbUtil.saveTable(pm);
				    	 
				}else{//update existing policies
					 
					// The bare name is tried first and the suffixed name second, matching the
					// either-name test above, so pm is found whenever this branch is taken.
					PolicyMaster pm = toBeupdatedPolicies.get(refPolicyname);
					
					
			    	 if(pm == null) {
			    		 pm = toBeupdatedPolicies.get(refPolicynameRG);
			    	 }
					
			    	 // Unlike the create path, the existing policy's name, resource group id,
			    	 // resource type and signature are kept.
			    	 pm.setAggregatescore(refPolicy.isAggregatescore());
			    	 pm.setBaseValue(refPolicy.getBaseValue());
			    	 pm.setCategory(refPolicy.getCategory());
			    	 pm.setChildPolicy(refPolicy.isChildPolicy());					    	 	
			    	 pm.setClearScratch(refPolicy.isClearScratch());
			    	 pm.setConfigWorkflowName(refPolicy.getConfigWorkflowName());
			    	 pm.setCreatedBy(refPolicy.getCreatedBy());
			    	 pm.setCreatedOn(refPolicy.getCreatedOn());
			    	 pm.setCriticality(refPolicy.getCriticality());
			    	 pm.setDashboardDisplay(false); 					    	 	
			    	 pm.setDescription(refPolicy.getDescription());
			    	 pm.setDeviationClass(refPolicy.getDeviationClass());
			    	 pm.setDeviationField(refPolicy.getDeviationField());
			    	 pm.setDirectHql(refPolicy.isDirectHql());
			    	 pm.setDirectiveConfig(refPolicy.getDirectiveConfig());
			    	 pm.setEmailTemplateId(refPolicy.getEmailTemplateId());
			    	 pm.setEmailaggregation(refPolicy.getEmailaggregation());
			    	 pm.setFunctionConfig(refPolicy.getFunctionConfig());
			    	 pm.setFunctionEnabled(refPolicy.isFunctionEnabled());
			    	 pm.setCategoryid(refPolicy.getCategoryid());
			    	 pm.setInitiateWorkflow(refPolicy.isInitiateWorkflow());   
			    	 pm.setInexecution(refPolicy.isInexecution());
			    	 pm.setJobParameters(refPolicy.getJobParameters());
			    	 pm.setJoinGroup(refPolicy.getJoinGroup());
			    	 pm.setLastUpdated(refPolicy.getLastUpdated());
			    	 pm.setMaxresults(refPolicy.getMaxresults());
			    	 pm.setNotify(refPolicy.isNotify());
			    	 pm.setOutputConfigs(refPolicy.getOutputConfigs());
			    	 pm.setOwner(refPolicy.getOwner());
			    	 pm.setParentPolicyId(refPolicy.getParentPolicyId());
			    	 pm.setRealtimecheck(refPolicy.isRealtimecheck());
			    	 pm.setRemediator(refPolicy.getRemediator());
			    	 pm.setResources(refPolicy.getResources());
			    	 pm.setReturnEntityField(refPolicy.getReturnEntityField());
			    	 pm.setRiskthreatid(refPolicy.getRiskthreatid());
			    	 pm.setTargetWorkflow(refPolicy.getTargetWorkflow());
			    	 pm.setType(refPolicy.getType());				    					    	 		    	
			    	 pm.setUpdatedBy(refPolicy.getUpdatedBy());
			    	 pm.setViolation(refPolicy.getViolation());
			    	 pm.setViolator(refPolicy.getViolator());
			    	 pm.setWatchlistIds(refPolicy.getWatchlistIds());
			    	 pm.setWatchlistPolicy(refPolicy.isWatchlistPolicy());
			    	 pm.setWatchlists(refPolicy.getWatchlists());
			    	 pm.setWeight(refPolicy.getWeight());
			    	 pm.setSuspectcheckslistid(refPolicy.getSuspectcheckslistid());
			    	 pm.setSuspectconfig(refPolicy.getSuspectconfig());	
			    	 
				
					   List<PolicyRule> chilPolicyRules = new ArrayList<PolicyRule>();	
				    	 if(!refPolicy.getRules().isEmpty()){		    		 
				    		 for(PolicyRule pOrigRule : refPolicy.getRules()){					    		
				    			 PolicyRule newRuel = new PolicyRule();	
				    			 	LOGGER.debug("updatePolicyForParentRG adding rule "+pOrigRule.getCondition());
				    			 	newRuel.setCondition(pOrigRule.getCondition());
						    		newRuel.setDestField(pOrigRule.getDestField());
						    		newRuel.setDestObject(pOrigRule.getDestObject());
						    		newRuel.setDeviationFlag(pOrigRule.getDeviationFlag());
						    		newRuel.setField(pOrigRule.getField());
						    		newRuel.setFunctionLeftParameters(pOrigRule.getFunctionLeftParameters());
						    		newRuel.setFunctionLeftString(pOrigRule.getFunctionLeftString());
						    		newRuel.setFunctionRightParameters(pOrigRule.getFunctionRightParameters());
						    		newRuel.setFunctionRightString(pOrigRule.getFunctionRightString());
						    		newRuel.setGroup(pOrigRule.getGroup());
						    		newRuel.setParentGroup(pOrigRule.getParentGroup());
						    		newRuel.setGroupBy(pOrigRule.getGroupBy());
						    		newRuel.setHavingClause(pOrigRule.getHavingClause());
						    		newRuel.setJoinCondition(pOrigRule.getJoinCondition());
						    		newRuel.setLogicalCondition(pOrigRule.getLogicalCondition());
						    		newRuel.setObject(pOrigRule.getObject());
						    		newRuel.setRuleType(pOrigRule.getRuleType());
						    		newRuel.setSelectClause(pOrigRule.getSelectClause());
						    		newRuel.setValue(pOrigRule.getValue());
						    		newRuel.setVariation(pOrigRule.getVariation());
						    		newRuel.setPolicyId(pm.getId());
						    		chilPolicyRules.add(newRuel);
				    		 }
				    	 }		    	 			    	 
					pm.setRules(chilPolicyRules);
					
				String hql =refPolicy.getHql();
				if(hql != null){
					// Uses pm's own resource group id, which is the id already stored on the
					// existing child policy.
					hql =hql.replaceAll("\"(\\\\bActivityfreqnwtime)\\\\w+\\\\b\"", "Activityfreqnwtime"+pm.getResourceGroupId());
					pm.setHql(hql);
				}					
				
				DbUtil.saveTable(pm);
				
				if((pm.getOutputConfigs()==null ||  pm.getOutputConfigs().isEmpty()) && refPolicy.getOutputConfigs()!=null && !refPolicy.getOutputConfigs().isEmpty()){
					 List<PolicyOutputConfig> outputConfigs  = new ArrayList<>();

					PolicyOutputConfig poc = refPolicy.getOutputConfigs().get(0);
					PolicyOutputConfig pocChild = new PolicyOutputConfig();
					pocChild.setDatasourceId(poc.getDatasourceId());
					pocChild.setDml(poc.getDml());
					pocChild.setEnabled(poc.isEnabled());
					pocChild.setOutputFields(poc.getOutputFields());
					pocChild.setOutputFormat(poc.getOutputFormat());
					outputConfigs.add(pocChild);
				   pm.setOutputConfigs(outputConfigs);

			}
			DbUtil.saveTable(pm);
							    	 
			String cats[] = refPolicy.getCategory().trim().split(",");
			for(String cat : cats){
			      
				Policymastercategory pmc = new Policymastercategory(new PolicymastercategoryId(pm.getId(),
				CategoryUtilImpl.getCategoryId(cat)));
				pmc.setCategory(cat);
				pmc.setRiskthreatid(pm.getRiskthreatid());	
				pmc.setRisktypeid(pm.getRiskTypeId());
			                      	    		
				DbUtil.saveTableForClustering(pmc,ClusterUtil.getResourceDatabase());
				    		        
			}
			DbUtil.saveTable(pm);                       	    		
				    	 
				}	    		 
		}
		return status;
	}
	  /**
	   * Reads the POLICY_SIGNATURE_ID counter, increments it, writes it back and returns the new
	   * value; when the key is absent it is seeded with 1000000, so the first id returned is
	   * 1000001.
	   */
	  public static String getSignatureId() {
			String currentsignatureId = ConfigXmlUtil.getConfigXml("POLICY_SIGNATURE_ID");
			if (currentsignatureId == null) {
				ConfigXmlUtil.updateConfigXml("POLICY_SIGNATURE_ID", "1000000");
				currentsignatureId = "1000000";
			}
			// A stored value that is not a valid number throws NumberFormatException from here.
			Long SignatureId = Long.parseLong(currentsignatureId);
			SignatureId++;
			// The read and the write back are separate steps, so two callers running at once can
			// both receive the same id.
			ConfigXmlUtil.updateConfigXml("POLICY_SIGNATURE_ID", SignatureId.toString());
			return SignatureId.toString();
		}    
/**
 * Returns the configured CEF message prefix, falling back to the built-in default when reading the
 * setting throws or yields null or an empty string.
 */
public static String getCefMessageConstant() {
	    String cefMessageConstant;
	    try  {
	      cefMessageConstant = ConfigXmlUtil.getConfigXml("CEF_MESSAGE_CONSTANT");
	    }
	    catch (Exception ex) {
	      cefMessageConstant = "CEF:0|HP|User Behavior Analytics|1.1|";
	    }
	    if ((cefMessageConstant == null) || (cefMessageConstant.isEmpty()))  {
	      cefMessageConstant = "CEF:0|HP|User Behavior Analytics|1.1|";
	    }
	    return cefMessageConstant;
	  }
	   public static List<EventAttributeBean> getEEOAttributes() {
		    return getEEOAttributes(null);
		  }
		  
		  /**
		   * Loads SNYPER system variables as event attributes, narrowed to one vObject when
		   * category is non-blank; null or blank returns every SNYPER variable.
		   */
		  public static List<EventAttributeBean> getEEOAttributes(String category) {
		    List<EventAttributeBean> attributes = new ArrayList<>();
		    
		    String hql = "From SysVariable where group = 'SNYPER'";
		    if ((category != null) && (!category.trim().isEmpty())) {
		      // quotes doubled so the value stays inside the HQL string literal
		      hql = hql + " and vObject = '" + category.replace("'", "''") + "'";
		    }
		    LOGGER.debug("Fetching EEO attributes- " + hql);
		    List<SysVariable> variables = DbUtil.executeHQLQuery(hql);
		    
		    // A variable type that has no matching EventAttributeType constant after upper-casing
		    // makes valueOf throw and aborts the whole call.
		    variables.stream().forEach(variable -> attributes.add(new EventAttributeBean(variable.getVariable(),
		      variable.getField(),
		      variable.getDescription(),
		      EventAttributeBean.EventAttributeType.valueOf(variable.getVariableType().toUpperCase()),
		      variable.getvObject(),
		      null)));
		    				
		    
		    return attributes;
	  }
		  
	  
	  /**
	   * Builds a map from row key to the time column of the "<namespace>:policylasteventanalyzed"
	   * table; a missing table or any read error yields an empty or partial map instead of
	   * throwing.
	   */
	  public static Map<String, Long> getLastEventAnalyzed(String namespace, HBaseClient hBaseClient) {
			String tableName = new StringBuilder().append(namespace).append(":")
					.append("policylasteventanalyzed").toString();
			Connection connection = hBaseClient.getConnection();
			Map<String, Long> mapToReturn = new HashMap<>();
			try {
				if (hBaseClient.tableExist(tableName)) {
					Scan scan = new Scan();
					scan.addColumn(Bytes.toBytes("t"),
							Bytes.toBytes(PolicyLastEventAnalyzedDAO.COLUMN.time.toString()));
					// The table and scanner are closed by try-with-resources; the shared
					// connection is left open because it belongs to hBaseClient.
					try (Table t = connection.getTable(TableName.valueOf(tableName));
							ResultScanner scanner = t.getScanner(scan)) {

						for (Result res : scanner) {
							String key = Bytes.toString(res.getRow());
							String value = Bytes.toString(res.getValue(Bytes.toBytes("t"),
									Bytes.toBytes(PolicyLastEventAnalyzedDAO.COLUMN.time.toString())));
							// A row whose time value is absent or not a number makes parseLong
							// throw; the catch below stops the scan, so the rows read before it
							// are still returned.
							mapToReturn.put(key, Long.parseLong(value));
						}
					}
				} else {
					LOGGER.warn("Table does not exist- {}", tableName);
				}
			} catch (Exception ex) {
				LOGGER.error("Error reading last analyzed event times!", ex);
			}
			return mapToReturn;
	  }
	  /**
	   * Removes watchlist links whose policy id no longer exists in policy_master.
	   */
	  public static void cleanupPolicyWatchlistSQL() {
	    LOGGER.debug("Clean up of policy Watchlist (just in case)");
	    DbUtil.executeSqlUpdates(
	      "delete FROM policywatchlist where policyid not in (select id from policy_master) ");
	  }
	  public static void deleteExpiredCQsInDHBase(String namespace, HBaseClient hBaseClient) { 
		LOGGER.info("[DEE] has moved to AEE spark job ");
	  }
}
