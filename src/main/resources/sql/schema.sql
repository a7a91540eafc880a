-- Tables of the entities mapped in com/lanvovia/application/hibernate/tables/*.hbm.xml (and the
-- annotated ones), one CREATE TABLE per table, in the order of the mapping list in hibernate.cfg.xml.
-- bin/db-setup.sh loads this file, then seed.sql, into each database; it can be loaded again.

CREATE TABLE IF NOT EXISTS clustermaster (
  id bigint NOT NULL AUTO_INCREMENT,
  name varchar(64) NOT NULL,
  url varchar(255),
  master tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS configxml (
  xmlkey varchar(255) NOT NULL,
  xmlvalue longtext,
  glossary text,
  PRIMARY KEY (xmlkey)
);

CREATE TABLE IF NOT EXISTS ufmaster (
  ufhost varchar(255) NOT NULL,
  properties text,
  PRIMARY KEY (ufhost)
);

CREATE TABLE IF NOT EXISTS policy_master (
  id bigint NOT NULL AUTO_INCREMENT,
  createdon datetime,
  lastupdated datetime,
  name varchar(255),
  generatenewcaseperrun tinyint(1) NOT NULL DEFAULT 0,
  riskboosterenabled tinyint(1) NOT NULL DEFAULT 0,
  riskboosterconfig text,
  dashboarddisplay tinyint(1) NOT NULL DEFAULT 0,
  usercriteriaenabled tinyint(1) NOT NULL DEFAULT 0,
  usercriteria text,
  functionsuspectconfigenabled tinyint(1) NOT NULL DEFAULT 0,
  iswatchlist tinyint(1) NOT NULL DEFAULT 0,
  initiateworkflow tinyint(1) NOT NULL DEFAULT 0,
  description text,
  functionsuspectconfig text,
  targetworkflow varchar(255),
  risk_type_id bigint NOT NULL DEFAULT 0,
  riskthreatid bigint NOT NULL DEFAULT 0,
  threatname varchar(255),
  maxresults bigint,
  violator varchar(255),
  violation varchar(255),
  createdby varchar(255),
  criticality varchar(255),
  updatedby varchar(255),
  owner varchar(255),
  remediator varchar(255),
  hql text,
  joingroup bigint NOT NULL DEFAULT 0,
  deviationclass varchar(255),
  deviationfield varchar(255),
  directhql tinyint(1) NOT NULL DEFAULT 0,
  basevalue double NOT NULL DEFAULT 0,
  category varchar(255),
  categoryid int,
  weight bigint,
  emailtemplateid bigint NOT NULL DEFAULT 0,
  notify tinyint(1) NOT NULL DEFAULT 0,
  actionprediction tinyint(1) NOT NULL DEFAULT 0,
  realtimecheck tinyint(1) NOT NULL DEFAULT 0,
  scratchhql text,
  type varchar(255),
  resourcegroupid bigint NOT NULL DEFAULT 0,
  inexecution tinyint(1) NOT NULL DEFAULT 0,
  lastexecutedtime bigint NOT NULL DEFAULT 0,
  lastexecutionduration bigint NOT NULL DEFAULT 0,
  directiveenabled tinyint(1) NOT NULL DEFAULT 0,
  emailaggregation text,
  clearscratch tinyint(1) NOT NULL DEFAULT 0,
  configworkflowname varchar(255),
  aggregatescore tinyint(1) NOT NULL DEFAULT 0,
  functionenabled tinyint(1) NOT NULL DEFAULT 0,
  functionconfig text,
  directiveconfig text,
  returnentityfield varchar(255),
  suspectconfig text,
  suspectcheckslistid bigint,
  childpolicy tinyint(1) NOT NULL DEFAULT 0,
  slaconfig text,
  parentpolicyid bigint NOT NULL DEFAULT 0,
  resourcetype varchar(255),
  signatureid varchar(255),
  updateviolatorcriticality tinyint(1) NOT NULL DEFAULT 0,
  violatorcriticalitylevel varchar(255),
  groupby varchar(255),
  havingclause text,
  lastviolationtime bigint NOT NULL DEFAULT 0,
  savepve tinyint(1) NOT NULL DEFAULT 0,
  hashcode bigint,
  enabled tinyint(1) NOT NULL DEFAULT 0,
  ttl bigint NOT NULL DEFAULT 0,
  secversion double,
  feedback text,
  operatorconfig text,
  violationdisplayconfig text,
  verboseinfotemplate text,
  query text,
  searchinviolationcore tinyint(1) NOT NULL DEFAULT 0,
  latesteventtime bigint NOT NULL DEFAULT 0,
  analyticstype varchar(255),
  spconfigsummarizationid bigint,
  analyzerconfig text,
  resourcetypeid bigint,
  functionality varchar(255),
  dailyviolationthreshold bigint,
  threatremidiationsteps text,
  savepveandscore tinyint(1) NOT NULL DEFAULT 0,
  saveasthreat tinyint(1) NOT NULL DEFAULT 0,
  analyticconfig text,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policy_job_parameters (
  id bigint NOT NULL AUTO_INCREMENT,
  policy_id bigint,
  cronexpression varchar(255),
  PRIMARY KEY (id),
  UNIQUE KEY (policy_id)
);

CREATE TABLE IF NOT EXISTS policy_output_config (
  id bigint NOT NULL AUTO_INCREMENT,
  datasourceid bigint,
  dml text,
  enabled tinyint(1) NOT NULL DEFAULT 0,
  outputfields text,
  outputformat varchar(255),
  policyid bigint,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policy_resource (
  id bigint NOT NULL AUTO_INCREMENT,
  policyid bigint,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policy_rule (
  id bigint NOT NULL AUTO_INCREMENT,
  object varchar(255),
  field varchar(255),
  rulecondition varchar(255),
  value text,
  logicalcondition varchar(255),
  rulegroup varchar(255),
  parentgroup varchar(255),
  destobject varchar(255),
  destfield varchar(255),
  joincondition varchar(255),
  selectclause text,
  groupby varchar(255),
  havingclause text,
  functionleftstring varchar(255),
  functionrightstring varchar(255),
  functionleftparameters text,
  functionrightparameters text,
  ruletype varchar(255),
  deviationflag varchar(255),
  variation varchar(255),
  policy_id bigint,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policy_violation (
  id bigint NOT NULL AUTO_INCREMENT,
  violationcount bigint NOT NULL DEFAULT 0,
  policy_id bigint,
  job_id bigint,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policywatchlist (
  id bigint NOT NULL AUTO_INCREMENT,
  policyid bigint,
  watchlistid bigint,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policyactivelist (
  policyid bigint NOT NULL,
  activelistid bigint NOT NULL,
  metadata text,
  PRIMARY KEY (policyid, activelistid)
);

CREATE TABLE IF NOT EXISTS policymastercategory (
  policyid bigint NOT NULL,
  categoryid bigint NOT NULL,
  risktypeid bigint,
  category varchar(45),
  riskthreatid bigint,
  PRIMARY KEY (policyid, categoryid)
);

CREATE TABLE IF NOT EXISTS policypredictionattributes (
  id bigint NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS resourcegroups (
  id bigint NOT NULL AUTO_INCREMENT,
  saveevent tinyint(1) NOT NULL DEFAULT 0,
  retainedaccessentitlements tinyint(1),
  lastsynctime datetime,
  name varchar(255),
  type varchar(255),
  vendor varchar(255),
  functionality varchar(255),
  ownerid bigint,
  riskscore double,
  criticality varchar(255),
  deviceid varchar(255),
  timezoneoffset varchar(255),
  aggregatelevel varchar(255),
  resourcetypeid bigint,
  clusterid bigint,
  ipaddress varchar(255),
  category varchar(255),
  amountroundupvalue int,
  syslogenabled tinyint(1),
  syslogport int,
  uniquecode varchar(255),
  archivexml text,
  parentstatus int,
  parentid bigint,
  syncdone tinyint(1) NOT NULL DEFAULT 0,
  syncstatus varchar(255),
  onlineresource tinyint(1) NOT NULL DEFAULT 0,
  directimport tinyint(1) NOT NULL DEFAULT 0,
  compressionenabled tinyint(1) NOT NULL DEFAULT 0,
  encryptionenabled tinyint(1) NOT NULL DEFAULT 0,
  notificationconfig text,
  tenantid bigint,
  tenantname varchar(255),
  fraudresource tinyint(1),
  enabled tinyint(1),
  publishfactor double,
  rawtopic varchar(255),
  countattributes text,
  raweventindexingenabled tinyint(1),
  indexerconfig varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS configactivelist (
  id bigint NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policy_violation_details (
  id bigint NOT NULL AUTO_INCREMENT,
  violation_id bigint,
  objectid bigint,
  objecttype varchar(255),
  pveid bigint,
  caseid varchar(255),
  violatorid varchar(255),
  violationriskscore double,
  violationtype varchar(255),
  datetimelong bigint,
  violationinfo longtext,
  risktypeid bigint,
  riskthreatid bigint,
  policyid bigint,
  policyname varchar(255),
  resourcegroupid bigint,
  policycategory varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS spconfigsummarization (
  id bigint NOT NULL AUTO_INCREMENT,
  summarizationname varchar(255),
  bptype varchar(64),
  attributes text,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS spsummarizationresourcegroup (
  summaryid bigint NOT NULL,
  resourcegroupid bigint NOT NULL,
  PRIMARY KEY (summaryid, resourcegroupid)
);

CREATE TABLE IF NOT EXISTS suspectcheckslist (
  id int NOT NULL AUTO_INCREMENT,
  checkname varchar(255),
  glossary text,
  checktype varchar(255),
  bptype varchar(64),
  filters varchar(64),
  realtimecheck tinyint(1) NOT NULL DEFAULT 0,
  spbaseattributes text,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS syswhitelist (
  id bigint NOT NULL AUTO_INCREMENT,
  typeid bigint,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policyerrors (
  id bigint NOT NULL AUTO_INCREMENT,
  policyid bigint NOT NULL DEFAULT 0,
  violationid bigint NOT NULL DEFAULT 0,
  jobid bigint NOT NULL DEFAULT 0,
  errortime datetime,
  message text,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policycategory (
  id bigint NOT NULL AUTO_INCREMENT,
  categoryname varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS risk_type (
  id int NOT NULL AUTO_INCREMENT,
  riskname varchar(255),
  source varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS riskthreatindicator (
  id bigint NOT NULL AUTO_INCREMENT,
  threatname varchar(255),
  criticality varchar(255),
  glossary text,
  category varchar(255),
  PRIMARY KEY (id)
);
-- RiskUtilImpl's SQL names the tables as their entities: MariaDB table names are case-sensitive here.
CREATE OR REPLACE VIEW Riskthreatindicator AS SELECT * FROM riskthreatindicator;
CREATE TABLE IF NOT EXISTS Suspectchecksummary (
  checkid bigint NOT NULL,
  datetimelong bigint NOT NULL,
  count bigint,
  PRIMARY KEY (checkid, datetimelong)
);

CREATE TABLE IF NOT EXISTS risk_scorecard (
  entity varchar(128) NOT NULL,
  entity_id bigint NOT NULL,
  typeid int NOT NULL,
  userid bigint,
  score double,
  generatedtimelong bigint,
  PRIMARY KEY (entity, entity_id, typeid)
);

CREATE TABLE IF NOT EXISTS spriskscorecard (
  entity_id varchar(128) NOT NULL,
  typeid int NOT NULL,
  entity varchar(128) NOT NULL,
  riskthreatid bigint NOT NULL,
  resourcename varchar(128) NOT NULL,
  userid bigint,
  entityidlong bigint,
  jobid bigint,
  score double,
  strike int,
  casecount bigint,
  caseid varchar(255),
  generatedtime datetime,
  generatedtimelong bigint,
  comments text,
  remarks text,
  action varchar(255),
  actionremarks text,
  PRIMARY KEY (entity_id, typeid, entity, riskthreatid, resourcename)
);

CREATE TABLE IF NOT EXISTS spriskscorecardcase (
  caseid varchar(128) NOT NULL,
  entity varchar(128) NOT NULL,
  entity_id varchar(128) NOT NULL,
  typeid int NOT NULL,
  PRIMARY KEY (caseid, entity, entity_id, typeid)
);

CREATE TABLE IF NOT EXISTS risk_access_user (
  userid bigint NOT NULL,
  typeid int NOT NULL,
  jobid bigint NOT NULL,
  PRIMARY KEY (userid, typeid, jobid)
);

CREATE TABLE IF NOT EXISTS activityoutlierresresource (
  resourceid bigint NOT NULL,
  typeid int NOT NULL,
  jobid bigint NOT NULL,
  PRIMARY KEY (resourceid, typeid, jobid)
);

CREATE TABLE IF NOT EXISTS accessaccount (
  id bigint NOT NULL AUTO_INCREMENT,
  criticality varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS activityaccount (
  id bigint NOT NULL AUTO_INCREMENT,
  userid bigint,
  criticality varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS activitytransaction (
  id bigint NOT NULL AUTO_INCREMENT,
  criticality varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS peer (
  id bigint NOT NULL AUTO_INCREMENT,
  name varchar(255),
  criticality varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS resources (
  id bigint NOT NULL AUTO_INCREMENT,
  criticality varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS users (
  id bigint NOT NULL AUTO_INCREMENT,
  employeeid varchar(255),
  masked tinyint(1) NOT NULL DEFAULT 0,
  criticality varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS accessattributevalues (
  id bigint NOT NULL AUTO_INCREMENT,
  criticality varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS activityip (
  id bigint NOT NULL AUTO_INCREMENT,
  nwaddress varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS sys_variable (
  id bigint NOT NULL AUTO_INCREMENT,
  variablename varchar(255),
  objectname varchar(255),
  field varchar(255),
  groupname varchar(255),
  description text,
  deviationflag varchar(255),
  variabletype varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS table_join_group (
  id bigint NOT NULL AUTO_INCREMENT,
  violation varchar(255),
  returnentityfield varchar(255),
  groupby varchar(255),
  havingclause text,
  joins text,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS threatplaybook (
  riskthreatid bigint NOT NULL,
  playbookid bigint NOT NULL,
  type varchar(128) NOT NULL,
  PRIMARY KEY (riskthreatid, playbookid, type)
);

CREATE TABLE IF NOT EXISTS watchlistmember (
  id bigint NOT NULL AUTO_INCREMENT,
  watchlistid bigint,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS controlflag (
  id bigint NOT NULL AUTO_INCREMENT,
  policyid bigint,
  flag varchar(255),
  module varchar(255),
  action varchar(255),
  updatedtime datetime,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policyconflict (
  id bigint NOT NULL AUTO_INCREMENT,
  resourcegroupid bigint NOT NULL DEFAULT 0,
  policyid bigint,
  conflictpolicyid bigint,
  reason varchar(255),
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS policyviolationevents (
  id bigint NOT NULL,
  activityaccountid bigint NOT NULL,
  nwaddress varchar(128) NOT NULL,
  tranid bigint NOT NULL,
  policyid bigint NOT NULL,
  year int NOT NULL,
  month int NOT NULL,
  date int NOT NULL,
  starthour int NOT NULL,
  dayofyear int NOT NULL,
  userid bigint NOT NULL DEFAULT 0,
  employeeid varchar(255),
  tranname varchar(255),
  resourceid bigint,
  resourcename varchar(255),
  accountname varchar(255),
  activitytransaction varchar(255),
  freq bigint,
  datetime datetime,
  day int,
  week int,
  entityid bigint,
  calendardate datetime,
  isholiday int,
  startdatetime datetime,
  enddatetime datetime,
  siemid varchar(255),
  parentresourceid bigint,
  additionaldetails text,
  resourcegroupid bigint,
  applicationprotocol varchar(255),
  destinationhostname varchar(255),
  destinationprocessid varchar(255),
  destinationmacaddress varchar(255),
  destinationntdomain varchar(255),
  destinationuserprivileges varchar(255),
  destinationprocessname varchar(255),
  destinationaddress varchar(255),
  destinationdnsdomain varchar(255),
  destinationport bigint,
  destinationuserid varchar(255),
  destinationusername varchar(255),
  deviceaction varchar(255),
  deviceaddress varchar(255),
  deviceeventcategory varchar(255),
  devicehostname varchar(255),
  deviceinboundinterface varchar(255),
  deviceoutboundinterface varchar(255),
  deviceprocessid varchar(255),
  deviceprocessname varchar(255),
  deviceseverity varchar(255),
  emailrecipient varchar(255),
  emailrecipientdomain varchar(255),
  emailrecipienttype varchar(255),
  emailsender varchar(255),
  emailsenderdomain varchar(255),
  emailsubject text,
  eventoutcome varchar(255),
  filecreatetime datetime,
  filemodificationtime datetime,
  filename varchar(255),
  filepath varchar(255),
  filesize bigint,
  filetype varchar(255),
  location varchar(255),
  message text,
  oldfilename varchar(255),
  oldfilepath varchar(255),
  oldfilesize bigint,
  oldfiletype varchar(255),
  requestclientapplication varchar(255),
  requestcontext varchar(255),
  requestmethod varchar(255),
  requesturl text,
  sessionid varchar(255),
  sourceaddress varchar(255),
  sourcehostname varchar(255),
  sourcemacaddress varchar(255),
  sourcentdomain varchar(255),
  sourceport bigint,
  sourceprocessid varchar(255),
  sourceprocessname varchar(255),
  sourceuserprivileges varchar(255),
  transalatedipaddress varchar(255),
  translatedport bigint,
  transportprotocol varchar(255),
  baseeventcount bigint,
  baseventid varchar(255),
  bytesin bigint,
  bytesout bigint,
  customnumber1 bigint,
  customnumber2 bigint,
  customnumber3 bigint,
  customstring1 varchar(255),
  customstring2 varchar(255),
  customstring3 varchar(255),
  derivedtranid bigint,
  PRIMARY KEY (id, activityaccountid, nwaddress, tranid, policyid, year, month, date, starthour, dayofyear)
);

CREATE TABLE IF NOT EXISTS policyviolationeventstier2 LIKE policyviolationevents;
ALTER TABLE policyviolationeventstier2 ADD COLUMN IF NOT EXISTS risktypeid bigint;

CREATE TABLE IF NOT EXISTS policyviolationeventstier3 LIKE policyviolationevents;
ALTER TABLE policyviolationeventstier3 ADD COLUMN IF NOT EXISTS risktypeid bigint;

-- Case and access tables the policy engine's data delete clears (snyper PolicyUtil.deletePolicyDataSnyper),
-- with the columns it selects by.
CREATE TABLE IF NOT EXISTS jbpm4_task (DBID_ bigint NOT NULL, PRIMARY KEY (DBID_));
CREATE TABLE IF NOT EXISTS jbpmcaseassignee (caseid varchar(128) NOT NULL);
CREATE TABLE IF NOT EXISTS jbpmcasechild (caseid varchar(128) NOT NULL);
CREATE TABLE IF NOT EXISTS jbpmcustomattachment (caseid varchar(128) NOT NULL);
CREATE TABLE IF NOT EXISTS jbpm_custom_history (caseid varchar(128) NOT NULL);
CREATE TABLE IF NOT EXISTS jbpm_custom_mapping (case_id varchar(128) NOT NULL);
CREATE TABLE IF NOT EXISTS jbpm_custom_values (caseid varchar(128) NOT NULL);
CREATE TABLE IF NOT EXISTS jbpmsla (caseid varchar(128) NOT NULL);
CREATE TABLE IF NOT EXISTS spriskscorecardaction (typeid int NOT NULL);
CREATE TABLE IF NOT EXISTS policycase (policyid bigint NOT NULL);
CREATE TABLE IF NOT EXISTS risk_access_user_attributes (typeid int NOT NULL);

-- Tables the application's policy delete also clears (application PolicyUtil.deletePolicy and deletePolicyData),
-- with the columns it selects by.
CREATE TABLE IF NOT EXISTS riskscorecardcase (caseid varchar(128) NOT NULL, typeid int NOT NULL);
CREATE TABLE IF NOT EXISTS policychain (masterpolicyid bigint NOT NULL);
