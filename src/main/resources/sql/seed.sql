-- Rows the application needs in each database. Settings documents go in configxml by key, e.g.
--   INSERT INTO configxml (xmlkey, xmlvalue) VALUES ('HADOOP_CONFIG', '<...>')
--     ON DUPLICATE KEY UPDATE xmlvalue = VALUES(xmlvalue);
-- so that loading this file again replaces them.

-- Criticality ranges (CriticalityConfigReader): a score of at least min has that criticality.
INSERT INTO configxml (xmlkey, xmlvalue, glossary) VALUES ('CRITICALITY_CONFIG',
  '<criticality><config name="POLICYENGINE"><range value="None" min="0"/><range value="Low" min="1"/><range value="Medium" min="4"/><range value="High" min="7"/><range value="Critical" min="9"/></config></criticality>',
  'Criticality ranges of the policy engine') ON DUPLICATE KEY UPDATE xmlvalue = VALUES(xmlvalue);
-- Default look-back of the high-risk generation (RiskUtilImpl.getDefaultHighRiskMonths).
INSERT INTO configxml (xmlkey, xmlvalue, glossary) VALUES ('HIGH_RISK_GENERATION_DAYS',
  '<HighRiskGenerationDefaultDaysList><highRiskGenerationDefaultDays><days>30</days><months>3</months></highRiskGenerationDefaultDays></HighRiskGenerationDefaultDaysList>',
  'Default days and months of the high-risk generation') ON DUPLICATE KEY UPDATE xmlvalue = VALUES(xmlvalue);
-- Join group 1 (SearchUtil.getTableJoinsForJoinGroup): activity accounts of users.
INSERT INTO table_join_group (id, violation, joins) VALUES (1, 'Users', 'Activityaccount.userid=Users.id')
  ON DUPLICATE KEY UPDATE joins = VALUES(joins);
